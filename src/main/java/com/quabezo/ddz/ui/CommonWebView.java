package com.quabezo.ddz.ui;

import android.app.Activity;

/**
 * The game's web view host; init binds it to the game activity.
 */
public class CommonWebView {
    private Activity mActivity = null;

    public void init(Activity activity) {
        mActivity = activity;
    }
}
