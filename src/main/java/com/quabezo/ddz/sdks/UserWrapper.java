/*
 * Relays a user action result to native code: it logs the code and message, then queues the native
 * call on the GL thread, passing the adapter's full class name.
 */
package com.quabezo.ddz.sdks;

import com.quabezo.ddz.PlatformIAP;
import com.quabezo.ddz.PlatformUser;

/**
 * Hands user results to the native game on the GL thread.
 */
public class UserWrapper {
    public static void onActionResult(final PlatformUser adapter, final int ret, final String msg) {
        PlatformIAP.LogD("onActionResult " + ret + " " + msg);
        // SDKWrapper.setGLSurfaceView must have run first, or this throws NullPointerException.
        SDKWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnActionResult(adapter.getClass().getName(), ret, msg);
            }
        });
    }

    private static native void nativeOnActionResult(String className, int ret, String msg);
}
