/*
 * Static bridge between the game activity and the QuickSDK platform. DDZAndroid forwards its
 * lifecycle events, activity results and permission results here, and the remaining methods handle
 * login, payment, role reporting and exit. initSDK must run first, since every SDK call uses the
 * activity it stores, and SDK init waits until both phone-state and storage permissions are
 * granted. Login and switch-account callbacks fill the shared userId, token and userName fields,
 * which PlatformConfig reads and which logout and kick-off clear.
 */
package com.quabezo.ddz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.quabezo.ddz.define.OperateDefine;
import com.quabezo.ddz.sdks.SDKWrapper;
import com.quabezo.ddz.sdks.UserWrapper;
import com.quabezo.ddz.utils.ExitGameFunc;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Hashtable;

public class PlatformWrapper {

    /**
     * Passed with productKey to Sdk.init on both init paths: permissions already granted, or
     * granted later through the permission result.
     */
    private static String productCode = "YOUR_PRODUCT_CODE";// SDK必需
    private static String productKey = "YOUR_PRODUCT_KEY";// SDK必需

    /**
     * Holds the activity given to initSDK. It stays null until then, so every other method here
     * depends on initSDK having run.
     */
    private static Activity mContext = null;
    /**
     * Set through doOperate. Zero means unset, and doPay then treats the ratio as 1.
     */
    public static int mExchRation = 0;
    /**
     * Filled by the SDK login and switch-account callbacks, reset to "" by logout, kick-off and
     * SDK logout, and read by userLogin and PlatformConfig.
     */
    public static String userId = "";
    public static String token = "";
    public static String userName = "";

    public static void initSDK(Context ctx) {

        // A context that is not an Activity makes this cast throw ClassCastException.
        mContext = (Activity) ctx;
        QuickSDK.getInstance().setIsLandScape(false);

        // Either starts SDK init or asks for permissions, in both cases before Sdk.onCreate is
        // forwarded.
        reqPermissions();

        Sdk.getInstance().onCreate(mContext);
    }

    // 6.0权限适配
    public static void reqPermissions() {
        try {
            // Init runs here only when both permissions are already held, with the notifiers
            // registered first so the init callback has a listener. Otherwise the same two steps
            // are deferred to onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // 已经有权限了，这里执行初始化SDK

                initQkNotifiers();
                Sdk.getInstance().init(mContext, productCode, productKey);


            } else {
                // Both permissions are requested together under request code 1, and the answer
                // arrives through DDZAndroid.onRequestPermissionsResult.
                ActivityCompat.requestPermissions(mContext, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            // If the permission check throws, the code falls back to asking for the permissions.
            ActivityCompat.requestPermissions(mContext, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * start, pause, resume, stop, restart and destroy each pass one activity lifecycle event to
     * the SDK with the stored activity.
     */
    public static void start() {
        Sdk.getInstance().onStart(mContext);
    }

    public static void pause() {
        Sdk.getInstance().onPause(mContext);
    }

    public static void resume() {
        Sdk.getInstance().onResume(mContext);
    }

    public static void stop() {
        Sdk.getInstance().onStop(mContext);
    }

    public static void restart() {
        // Clears the showing-login flag before restart is forwarded.
        PlatformUser.mAdapter.setShowingLogin(false);
        Sdk.getInstance().onRestart(mContext);
    }

    public static void destroy() {
        Sdk.getInstance().onDestroy(mContext);
    }

    public static void activityResult(int requestCode, int resultCode,
                                      Intent data) {
        Sdk.getInstance().onActivityResult(mContext, requestCode, resultCode,
                data);
    }

    public static void onRequestPermissionsResult(int requestCode,
                                                  String[] permissions, int[] grantResults) {
        // Only the first result is checked, which in the request order belongs to
        // READ_PHONE_STATE. If it is denied, the process exits.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission Granted
            initQkNotifiers();
            Sdk.getInstance().init(mContext, productCode, productKey);
        } else {
            // Permission Denied
            System.exit(0);
            mContext.finish();
        }
    }

    public static void newIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public static String getSDKVersion() {
        return "";
    }

    public static void userLogin(Context ctx) {
        // While the fields still hold values from a login callback, success goes straight to the
        // adapter without reopening the SDK login. Logout, kick-off and SDK logout put them back
        // to "".
        if (userId != "" && token != "") {
            letUserLogin();
        } else {
            loginSDK();
        }
    }

    public static void userLoginByType(Context ctx, int payType) {

    }

    public static void userLogout(Context ctx) {
    }

    public static void userSwitchAccount(Context ctx) {
    }

    public static void doSdkAntiAddictionQuery() {
    }

    public static void doSdkRealNameRegister(boolean enterGame, String id) {
    }

    public static void doPay(PlatformIAP IAPAdapter,
                             Hashtable<String, String> curInfo) {
        // 角色信息
        GameRoleInfo info = new GameRoleInfo();
        // Role fields come from curInfo, and the server name reuses the ServerId value. VIP level,
        // balance and party name are fixed.
        info.setServerID(curInfo.get("ServerId"));
        info.setServerName(curInfo.get("ServerId"));
        info.setGameRoleName(curInfo.get("RoleName"));
        info.setGameRoleID(curInfo.get("userId")); // 这里是userId
        info.setGameUserLevel(curInfo.get("RoleLevel"));
        info.setVipLevel("0");
        info.setGameBalance("0");
        info.setPartyName("无");

        // 订单信息
        int exchRation = 0;// 兑换比例
        String strOrder = curInfo.get("PayItemIndex");
        String strPrice = curInfo.get("productPrice");
        // Any ratio that is zero or negative is treated as 1, so no division happens.
        if (mExchRation > 0) {
            exchRation = mExchRation;
        } else {
            exchRation = 1;
        }

        // Example: productPrice "60" with mExchRation 10 gives 6.0, and with mExchRation 0 or 1
        // the price passes through unchanged. A missing or non-numeric price throws here before
        // any order is built.
        float fPrice = Float.parseFloat(strPrice);
        if (exchRation > 1) {
            fPrice = fPrice / exchRation;
        }

        // coinCount becomes the order count and must parse as an int, or this throws.
        int count = Integer.parseInt(curInfo.get("coinCount"));

        // SDK设置订单信息
        OrderInfo order = new OrderInfo();
        // PayItemIndex is used as the game-side order ID, which the pay callbacks report as
        // cpOrderID.
        order.setCpOrderID(strOrder);
        order.setGoodsName(curInfo.get("productName"));
        order.setCount(count);
        order.setAmount(fPrice);
        order.setGoodsID(curInfo.get("cashIndex"));
        order.setExtrasParams("");

        // 支付回调：PayNotifier
        Payment.getInstance().pay(mContext, order, info);

    }

    // 操作相关：创建角色、升级、登录
    public static void doOperate(int type, Hashtable<String, String> typeInfo) {
        // Sets the ratio doPay divides prices by. A missing or non-numeric ExchRation throws.
        if (type == OperateDefine.SOO_SET_EXCH_RATION) {
            mExchRation = Integer.parseInt(typeInfo.get("ExchRation"));
        }

        // 处理踢人操作
        if (type == OperateDefine.KICK_OFF_LINE) {
            // Drops the stored credentials and reports code 10 with "cancel" to the user adapter,
            // the same result that SDK logout and account switch send.
            userId = "";
            token = "";
            userName = "";
            UserWrapper.onActionResult(PlatformUser.mAdapter,
                    10, "cancel");
        }

        // Role creation, entering the game and level changes are reported to the SDK through
        // setUserInfo. Other types do nothing further here.
        if (type == OperateDefine.SOO_CREATE_ROLE
                || type == OperateDefine.SOO_ENTER_GAME
                || type == OperateDefine.SOO_COMPANY_LV) {
            setUserInfo(typeInfo, type);
        }
    }

    public static String getValueBy(String tag) {
        return "";
    }

    public static String getAuthCode() {
        // Returns "1" while the adapter reports a login, otherwise the empty string.
        String result = "";
        if (PlatformUser.mAdapter.getLogined()) {
            result = "1";
        }
        return result;
    }

    /**
     * Clears only the locally stored credentials; no SDK call is made.
     */
    public static void logout() {
        userId = "";
        token = "";
        userName = "";
    }

    public static void exitgame() {
        // Uses the SDK's own exit dialog when it offers one. Otherwise the game shows its own
        // dialog, where confirming calls the SDK exit and the null negative listener just
        // dismisses it. Either way, a successful exit reaches the ExitNotifier, which finishes the
        // activity.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // SDK 弹出退出框
            Sdk.getInstance().exit(mContext);
        } else {
            // SDK 不提供退出框 ，游戏自身弹出 退出框

            new AlertDialog.Builder(mContext).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 退出SDK 提供给游戏的退出接口
                            Sdk.getInstance().exit(mContext);

                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();

        }
    }
    //取消登录
    public static void loginCancel(){
        // Closing the warning dialog clears the showing-login flag, so the game may show login
        // again.
        ExitGameFunc.exitWarnByAlertDialog(null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PlatformUser.mAdapter.setShowingLogin(false);
            }
        });
    }
    @SuppressLint("DefaultLocale")
    public static void setUserInfo(Hashtable<String, String> info, int type) {
        PlatformIAP.LogD(info.toString());
        String serverID = "";
        String serverName = "";
        String roleID = "";
        String roleName = "";
        String roleLevel = "1";
        boolean isCreate = false;
        String strGender = "男";
        // Creation time is the current Unix time in seconds, zero-padded to ten digits. For
        // example, 123456789 becomes "0123456789".
        long timeStampSec = System.currentTimeMillis() / 1000;
        String timestamp = String.format("%010d", timeStampSec);
        // Each type reads its own keys: creation reads roleId and keeps level "1", entering the
        // game reads roleid and grade, and a level change reads roleid and CompanyLv. In every
        // branch the role name equals the role ID and the server name equals the server ID.
        if (type == OperateDefine.SOO_CREATE_ROLE) {
            serverID = info.get("serverId");
            serverName = serverID;
            isCreate = true;
            roleID = info.get("roleId");
            roleName = roleID;

        } else if (type == OperateDefine.SOO_ENTER_GAME) {
            serverID = info.get("serverId");
            serverName = serverID;
            roleID = info.get("roleid");
            roleName = roleID;
            roleLevel = info.get("grade");

        } else if (type == OperateDefine.SOO_COMPANY_LV) {
            serverID = info.get("serverId");
            serverName = serverID;
            roleID = info.get("roleid");
            roleName = roleID;

            roleLevel = info.get("CompanyLv");
        }

        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverID);
        roleInfo.setServerName(serverName);
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameRoleID(roleID);
        roleInfo.setGameUserLevel(roleLevel);
        roleInfo.setVipLevel("0");
        roleInfo.setGameBalance("1");
        roleInfo.setPartyName("无");
        roleInfo.setRoleCreateTime(timestamp);
        roleInfo.setPartyId("1");
        roleInfo.setGameRoleGender(strGender);
        roleInfo.setGameRolePower("1");
        roleInfo.setPartyRoleId("1");
        roleInfo.setPartyRoleName("无");
        roleInfo.setProfessionId("1");
        roleInfo.setProfession("无");
        roleInfo.setFriendlist("无");

        // isCreate is true only for role creation.
        User.getInstance().setGameRoleInfo(mContext, roleInfo, isCreate);
    }

    // 3方测试
    public static void TestInSDK(Hashtable<String, String> info) {
    }

    // 展示文字
    public static void showText(final String text) {
        // Posts the toast to the UI thread so showText can be called from any thread, SDK
        // callbacks included.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }


    /**
     * Must be registered before Sdk.init. A login cancel or failure reopens the SDK login at once,
     * so the player stays in the login flow until a login succeeds.
     */
    public static void initQkNotifiers() {

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                // 初始化成功
                PlatformIAP.LogD("初始化成功");
            }

            @Override
            public void onFailed(String message, String trace) {
                // 初始化失败
                PlatformIAP.LogD("初始化失败:" + message);
            }

        }).setLoginNotifier(new LoginNotifier() {
            // 登录回调
            @Override
            public void onSuccess(UserInfo info) {
                // A null info is ignored and the credentials stay unchanged.
                if (info != null) {

                    PlatformIAP.LogD("登陆成功" + "\n\r"
                            + "UserID:  " + info.getUID() + "\n\r"
                            + "UserName:  " + info.getUserName());
                    userId = info.getUID();
                    token = info.getToken();
                    userName = info.getUserName();
                    letUserLogin();

                }
            }

            @Override
            public void onCancel() {
                // 取消登录后重新调起登录
                PlatformIAP.LogD("取消登陆");
                loginSDK();
            }

            @Override
            public void onFailed(String message, String trace) {
                // 登录失败后重新调起登录
                PlatformIAP.LogD("登陆失败:" + message);
                loginSDK();
            }

        }).setLogoutNotifier(new LogoutNotifier() {
            // 退出登录后的逻辑
            @Override
            public void onSuccess() {
                PlatformIAP.LogD("注销成功");
                // An SDK logout clears the showing-login flag and the credentials, then sends the
                // adapter the same code 10 "cancel" result as kick-off.
                PlatformUser.mAdapter.setShowingLogin(false);
                userId = "";
                token = "";
                userName = "";
                UserWrapper
                        .onActionResult(PlatformUser.mAdapter,
                                10, "cancel");
            }

            @Override
            public void onFailed(String message, String trace) {
                PlatformIAP.LogD("注销失败:" + message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

            // 切换帐号回调。成功时 info为 切换帐号后 新的用户信息。
            @Override
            public void onSuccess(UserInfo info) {
                if (info != null) {
                    PlatformIAP.LogD("切换账号成功" + "\n\r" + "UserID:  " + info.getUID()
                            + "\n\r" + "UserName:  " + info.getUserName());

                    // The new account's credentials replace the old ones. The adapter gets the
                    // code 10 "cancel" result rather than loginSuccess.
                    userId = info.getUID();
                    token = info.getToken();
                    userName = info.getUserName();

                    UserWrapper.onActionResult(PlatformUser.mAdapter,
                            10, "cancel");
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                PlatformIAP.LogD("切换账号失败:" + message);
            }

            @Override
            public void onCancel() {
                PlatformIAP.LogD("取消切换账号");
            }

        }).setPayNotifier(new PayNotifier() {
            // 支付回调

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID,
                                  String extrasParams) {
                PlatformIAP.LogD("支付成功，sdkOrderID:" + sdkOrderID
                        + ",cpOrderID:" + cpOrderID);
                // Success and failure show a toast, while a cancelled payment is only logged.
                showText("支付成功");
            }

            @Override
            public void onCancel(String cpOrderID) {
                PlatformIAP.LogD("支付取消，cpOrderID:" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message,
                                 String extrasParams) {
                PlatformIAP.LogD("支付失败:pay failed,cpOrderID:" + cpOrderID
                        + ",message:" + message);
                showText("支付失败");
            }

        }).setExitNotifier(new ExitNotifier() {
            // Finishing the activity leads to DDZAndroid.onDestroy, which ends the process.
            @Override
            public void onSuccess() {
                // 游戏退出成功
                mContext.finish();
            }

            @Override
            public void onFailed(String message, String extrasParams) {
                PlatformIAP.LogD("退出失败：" + message);
            }
        });
    }

    //调用SDK内置的登录方法
    public static void loginSDK() {
        Log.d("PlatformIAP", "调用loginSDK登录");
        // The login call is handed to SDKWrapper.runOnMainThread instead of running on the calling
        // thread.
        SDKWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(mContext);
            }
        });
    }

    public static void letUserLogin() {
        if (PlatformUser.mAdapter != null) {
            // Does nothing while no adapter is set. Otherwise loginSuccess is handed to
            // SDKWrapper.runOnMainThreadDelay with a delay argument of 100.
            SDKWrapper.runOnMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    PlatformUser.mAdapter.loginSuccess();
                }
            }, true, 100);
        }
    }

	/**
	 * Declared native and resolved at call time from native code loaded into the process.
	 */
	public native static void jniShowThirdPartyLogin(int payType);
}
