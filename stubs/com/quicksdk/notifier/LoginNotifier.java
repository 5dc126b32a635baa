// Stand-in for QuickSDK's LoginNotifier callback.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo info);
    void onCancel();
    void onFailed(String message, String trace);
}
