package com.quabezo.ddz;

import com.quicksdk.QuickSdkApplication;

/**
 * Extends the SDK application class so its app-level setup runs. onCreate only delegates.
 */
public class GameApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}

}
