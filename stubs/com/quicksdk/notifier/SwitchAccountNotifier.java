// Stand-in for QuickSDK's SwitchAccountNotifier callback.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo info);
    void onCancel();
    void onFailed(String message, String trace);
}
