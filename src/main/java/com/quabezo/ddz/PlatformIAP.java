package com.quabezo.ddz;

import android.util.Log;

/**
 * The IAP adapter the game hands to PlatformWrapper.doPay; LogD logs under its name.
 */
public class PlatformIAP {
    private static final String TAG = PlatformIAP.class.getSimpleName();

    public static void LogD(String msg) {
        Log.d(TAG, msg);
    }
}
