package com.quabezo.ddz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quicksdk.Sdk;

/**
 * The game's exit warning. init keeps the activity and the dialog theme; the open warning is kept
 * in dialog.
 */
public class ExitGameFunc {
    public static AlertDialog dialog = null;
    private static Activity mActivity = null;
    private static int mTheme = 0;

    public void init(Activity activity, int theme) {
        mActivity = activity;
        mTheme = theme;
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        mActivity = null;
    }

    /**
     * Shows 退出 / 是否退出游戏?; 确定 runs okListener, or exits through the SDK when it is null,
     * and 取消 runs cancelListener.
     */
    public static void exitWarnByAlertDialog(final DialogInterface.OnClickListener okListener,
                                             final DialogInterface.OnClickListener cancelListener) {
        // The game calls this from its own thread; the dialog is built on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new AlertDialog.Builder(mActivity, mTheme).setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定", okListener != null ? okListener
                                : new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Sdk.getInstance().exit(mActivity);
                            }
                        })
                        .setNegativeButton("取消", cancelListener)
                        .setCancelable(false)
                        .show();
            }
        });
    }
}
