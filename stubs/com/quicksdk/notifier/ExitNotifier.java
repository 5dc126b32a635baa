// Stand-in for QuickSDK's ExitNotifier callback.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String extrasParams);
}
