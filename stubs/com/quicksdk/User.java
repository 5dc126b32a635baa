// Stand-in for QuickSDK's sign-in: a plain dialog with an account field. A name signs in with a
// fresh token, an empty one fails, cancel cancels. It keeps the role info it is given.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * A single shared instance handles sign-in: login shows a dialog that can't be dismissed and
 * reports the trimmed name, used as both uid and user name, to QuickSDK's loginNotifier;
 * setGameRoleInfo ignores the activity.
 */
public class User {
    private static final User instance = new User();
    public GameRoleInfo roleInfo;
    public boolean isCreate;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("登录").setView(account)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            QuickSDK.getInstance().loginNotifier.onFailed("empty account", "");
                        } else {
                            QuickSDK.getInstance().loginNotifier.onSuccess(
                                    new UserInfo(name, name, UUID.randomUUID().toString()));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().loginNotifier.onCancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        this.roleInfo = roleInfo;
        this.isCreate = isCreate;
    }
}
