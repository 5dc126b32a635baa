package com.quabezo.ddz;

import com.quicksdk.QuickSdkApplication;

/**
 * Extends the SDK application class so its app-level setup runs, and sets the game's user adapter.
 */
public class GameApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		PlatformUser.mAdapter = new PlatformUser();
	}

}
