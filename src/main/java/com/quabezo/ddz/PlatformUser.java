package com.quabezo.ddz;

import com.quabezo.ddz.sdks.UserWrapper;

/**
 * The user adapter the game asks about its login; mAdapter is set when the application starts.
 */
public class PlatformUser {
    public static PlatformUser mAdapter = null;
    private boolean mShowingLogin = false;

    public boolean getLogined() {
        return !PlatformWrapper.userId.isEmpty() && !PlatformWrapper.token.isEmpty();
    }

    public boolean getShowingLogin() {
        return mShowingLogin;
    }

    public void setShowingLogin(boolean showing) {
        mShowingLogin = showing;
    }

    public void loginSuccess() {
        UserWrapper.onActionResult(this, 0, "success");
    }
}
