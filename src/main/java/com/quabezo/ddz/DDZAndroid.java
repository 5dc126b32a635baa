/*
 * Hosts the Cocos2d-x game and ties it to the SDK layer. Lifecycle events, activity results, new
 * intents and permission results are forwarded to PlatformWrapper, and releasing the back key
 * starts its exit flow. onCreate runs in a fixed order: platform SDK setup and the permission
 * check first, then the Cocos2d-x view, then the helpers that need the activity or its GL view.
 * Public static fields expose the activity and the web view to code outside the class.
 */
package com.quabezo.ddz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.quabezo.ddz.sdks.SDKWrapper;
import com.quabezo.ddz.ui.CommonWebView;
import com.quabezo.ddz.ui.SystemUI;
import com.quabezo.ddz.utils.ExitGameFunc;
import com.quabezo.ddz.utils.PlayVideo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DDZAndroid extends Cocos2dxActivity {
    private static final String TAG= DDZAndroid.class.getSimpleName();
    static {
        // Runs once when the class loads, so the native library is in place before onCreate or any
        // native method such as jniShowThirdPartyLogin is called.
        System.loadLibrary("game");
    }

    public ExitGameFunc exitGameFunc = null;
    public DDZAndroid() {
    }
    public native void jniShowThirdPartyLogin(int payType);

    public static CommonWebView commonWebView;
    public static DDZAndroid shareDDZAndroid=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PlatformWrapper must get the activity before anything else calls it. SDKWrapper is set
        // up only after super.onCreate, and it reads the GL surface view singleton at that point.
        PlatformWrapper.initSDK(this);
        super.onCreate(savedInstanceState);
        SDKWrapper.init(this);
        SDKWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());

        //播放视频相关
        PlayVideo.SetActivity(this);
        //提供给jni调用
        shareDDZAndroid = this;

        // webview
        commonWebView = new CommonWebView();
        commonWebView.init(this);
        //exit game confirm
        exitGameFunc = new ExitGameFunc();
        exitGameFunc.init(this, 1);
    }

	@Override
    protected void onStart() {
        super.onStart();
        PlatformWrapper.start();
    }

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        Log.e("DDZ" , "DDZAndroid onKeyUp");
		// Only a first, non-repeated back key release opens the exit flow. The method returns true
		// for every key release, so all of them are reported as handled.
		if(keyCode == KeyEvent.KEYCODE_BACK && msg.getRepeatCount() == 0) {
			PlatformWrapper.exitgame();
		}
		return true;
    }

    @Override
    protected void onDestroy() {
        Log.e("DDZ" , "DDZAndroid onDestroy");
        // exitGameFunc stays null if onCreate did not reach its creation. After the SDK is
        // destroyed, System.exit ends the process, so the next launch starts with fresh static and
        // native state.
        if (exitGameFunc != null) {
            exitGameFunc.destroy();
        }
        PlatformWrapper.destroy();
        super.onDestroy();
        System.exit(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformWrapper.newIntent(intent);
    }

    @Override
    protected void onPause() {
        Log.e("DDZ" , "DDZAndroid onPause");
        super.onPause();
        // A video still playing when the activity pauses is skipped instead of being left to
        // resume.
        if (!PlayVideo.isVideoFinished()) {
            PlayVideo.skipVideo();
        }
        PlatformWrapper.pause();
    }
    
    @Override
    protected void onResume() {
        Log.e("DDZ" , "DDZAndroid onResume");
        super.onResume();
        PlatformWrapper.resume();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        PlatformWrapper.stop();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformWrapper.restart();
        //关闭退出的对话框
        if (ExitGameFunc.dialog != null) {
            ExitGameFunc.dialog.dismiss();
        }
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The bars are hidden again each time the window regains focus, but only on devices that
		// report a navigation bar.
		if (hasFocus && SystemUI.checkDeviceHasNavigationBar(this))
		{
			SystemUI.hideSystemUI(this);
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformWrapper.activityResult(requestCode, resultCode, data);
    }

	@Override
	protected void b4SetContentView(View view) {
		if (SystemUI.checkDeviceHasNavigationBar(this))
		{
			SystemUI.hideSystemUIByView(view);
			SystemUI.setSystemUIListenerByView(view);

		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PlatformWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
