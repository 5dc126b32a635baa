package com.quabezo.ddz.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Hides the system bars (immersive sticky) on devices with a navigation bar.
 */
public class SystemUI {
    private static final int HIDDEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    // A device without a permanent menu key shows a navigation bar.
    public static boolean checkDeviceHasNavigationBar(Context context) {
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static void hideSystemUI(Activity activity) {
        hideSystemUIByView(activity.getWindow().getDecorView());
    }

    public static void hideSystemUIByView(View view) {
        view.setSystemUiVisibility(HIDDEN);
    }

    // Hides the bars again whenever they come back.
    public static void setSystemUIListenerByView(final View view) {
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    hideSystemUIByView(view);
                }
            }
        });
    }
}
