package com.quabezo.ddz.sdks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Keeps the game activity and its GL view, and runs work on the main or the GL thread.
 */
public class SDKWrapper {
    private static Activity mActivity = null;
    private static Cocos2dxGLSurfaceView mGLSurfaceView = null;

    public static void init(Activity activity) {
        mActivity = activity;
    }

    public static void setGLSurfaceView(Cocos2dxGLSurfaceView view) {
        mGLSurfaceView = view;
    }

    public static void runOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // With isDelay false the runnable is posted at once, else after delayMillis.
    public static void runOnMainThreadDelay(Runnable r, boolean isDelay, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, isDelay ? delayMillis : 0);
    }

    public static void runOnGLThread(Runnable r) {
        mGLSurfaceView.queueEvent(r);
    }
}
