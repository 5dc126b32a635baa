/*
 * Shows the SDK splash on a black background, then starts the game activity and finishes itself so
 * back cannot return to it.
 */
package com.quabezo.ddz;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.BLACK;
	}


	@Override
	public void onSplashStop() {
		Intent intent = new Intent(this, DDZAndroid.class);
		startActivity(intent);
		finish();
	}
}
