/*
 * Robolectric tests that drive PlatformWrapper and PlatformConfig as the native game would. setUp
 * grants the permissions, starts DDZAndroid and logs out, so userId, token and userName start
 * empty. Results for the game are observed through the "onActionResult ret msg" lines that
 * UserWrapper logs through PlatformIAP.LogD. The SDK's side is played by calling the notifiers
 * DDZAndroid registered on QuickSDK, and the Payment stub's paid flag picks the pay result.
 */
package com.quabezo.ddz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.quabezo.ddz.define.OperateDefine;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Hashtable;

// Plays the native game's part: calls PlatformWrapper and PlatformConfig once DDZAndroid runs.
@RunWith(RobolectricTestRunner.class)
public class PlatformWrapperTest {
    private DDZAndroid activity;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(DDZAndroid.class).setup().get();
        // PlatformWrapper keeps the user in static fields, so logging out keeps one test's login
        // from leaking into the next.
        PlatformWrapper.logout();
    }

    /**
     * Pairs alternate key and value, e.g. info("a", "1") gives {a=1}; with an odd count, pairs[i +
     * 1] throws ArrayIndexOutOfBoundsException.
     */
    private static Hashtable<String, String> info(String... pairs) {
        Hashtable<String, String> info = new Hashtable<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            info.put(pairs[i], pairs[i + 1]);
        }
        return info;
    }

    /**
     * Idles first because the login dialog is posted to the main looper.
     */
    private static AlertDialog openedLogin() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * UserWrapper logs this line before it posts to the GL thread, so it shows up even though no
     * GL thread runs here.
     */
    private static boolean reported(String result) {
        return ShadowLog.getLogsForTag("PlatformIAP").toString().contains("onActionResult " + result);
    }

    @Test
    public void loginStoresUserAndTellsGameLater() {
        PlatformWrapper.userLogin(activity);
        AlertDialog login = openedLogin();
        ((EditText) shadowOf(login).getView()).setText("abc");
        // Confirming with an account name is expected to make it both userId and userName and to
        // create a token.
        click(login, DialogInterface.BUTTON_POSITIVE);
        assertEquals("abc", PlatformWrapper.userId);
        assertEquals("abc", PlatformWrapper.userName);
        assertFalse(PlatformWrapper.token.isEmpty());
        // The success report is expected only after a 100 ms delay on the main looper.
        assertFalse(reported("0 success"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(reported("0 success"));

        ShadowLog.clear();
        // With a user already set, a second login should report success after the delay and open
        // no new dialog.
        PlatformWrapper.userLogin(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(reported("0 success"));
        assertEquals(login, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cancelOrEmptyAccountReopensLogin() {
        PlatformWrapper.userLogin(activity);
        AlertDialog login = openedLogin();
        // Cancel is expected to reopen the login as a new dialog.
        click(login, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog reopened = openedLogin();
        assertNotSame(login, reopened);
        // Confirming with the field left empty also reopens it and keeps userId empty.
        click(reopened, DialogInterface.BUTTON_POSITIVE);
        assertNotSame(reopened, openedLogin());
        assertTrue(openedLogin().isShowing());
        assertEquals("", PlatformWrapper.userId);
    }

    @Test
    public void logoutSwitchAndKickResetUserAndTellGame() {
        QuickSDK sdk = QuickSDK.getInstance();
        // Calling the registered notifiers directly plays the SDK's part.
        sdk.loginNotifier.onSuccess(new UserInfo("u1", "one", "t1"));
        sdk.logoutNotifier.onSuccess();
        // Joining the three fields checks in one assert that all of them are empty.
        assertEquals("", PlatformWrapper.userId + PlatformWrapper.token + PlatformWrapper.userName);
        // Logout is expected to report ret 10 with "cancel".
        assertTrue(reported("10 cancel"));

        ShadowLog.clear();
        // A switch stores the new user's id, token and name, yet it also reports 10 cancel.
        sdk.switchAccountNotifier.onSuccess(new UserInfo("u2", "two", "t2"));
        assertEquals("u2 t2 two", PlatformWrapper.userId + " " + PlatformWrapper.token + " "
                + PlatformWrapper.userName);
        assertTrue(reported("10 cancel"));

        ShadowLog.clear();
        // KICK_OFF_LINE is expected to clear the user the way logout does.
        PlatformWrapper.doOperate(OperateDefine.KICK_OFF_LINE, info());
        assertEquals("", PlatformWrapper.userId + PlatformWrapper.token + PlatformWrapper.userName);
        assertTrue(reported("10 cancel"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payBuildsOrderAndToastsResult() {
        // The keys the pay path reads; productPrice 600 with ExchRation 100 gives an amount of 600
        // / 100 = 6.0.
        Hashtable<String, String> item = info("productPrice", "600", "coinCount", "60",
                "PayItemIndex", "7", "cashIndex", "3", "productName", "coins", "ServerId", "s1",
                "RoleName", "r", "userId", "u1", "RoleLevel", "9");
        PlatformWrapper.doOperate(OperateDefine.SOO_SET_EXCH_RATION, info("ExchRation", "100"));
        PlatformWrapper.doPay(new PlatformIAP(), item);
        shadowOf(Looper.getMainLooper()).idle();
        Payment payment = Payment.getInstance();
        // PayItemIndex becomes cpOrderID and cashIndex becomes goodsID; ServerId fills both server
        // id and name, and userId fills the role id.
        assertEquals(6.0, payment.order.amount, 0.001);
        assertEquals(60, payment.order.count);
        assertEquals("7", payment.order.cpOrderID);
        assertEquals("3", payment.order.goodsID);
        assertEquals("s1 s1 u1 9", payment.roleInfo.serverID + " " + payment.roleInfo.serverName
                + " " + payment.roleInfo.gameRoleID + " " + payment.roleInfo.gameUserLevel);
        // The Payment stub is unpaid by default, so the failure toast is expected.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // With ExchRation 0 the amount is expected to be the price itself, 600.0.
        PlatformWrapper.doOperate(OperateDefine.SOO_SET_EXCH_RATION, info("ExchRation", "0"));
        payment.paid = true;
        PlatformWrapper.doPay(new PlatformIAP(), item);
        // paid is cleared before idling, so success requires Payment.pay to run inside doPay
        // itself; the idle then only shows the toast.
        payment.paid = false;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(600.0, payment.order.amount, 0.001);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleOperationsSendRoleToSdk() {
        User user = User.getInstance();
        // CREATE_ROLE reads serverId and roleId (capital I), sets isCreate and level 1, and a
        // ten-digit creation time such as epoch seconds have.
        PlatformWrapper.doOperate(OperateDefine.SOO_CREATE_ROLE,
                info("serverId", "s1", "roleId", "r1"));
        GameRoleInfo role = user.roleInfo;
        assertTrue(user.isCreate);
        assertEquals("s1 s1 r1 r1 1", role.serverID + " " + role.serverName + " " + role.gameRoleID
                + " " + role.gameRoleName + " " + role.gameUserLevel);
        assertTrue(role.roleCreateTime.matches("\\d{10}"));

        // ENTER_GAME reads roleid in lower case, takes the level from grade and clears isCreate.
        PlatformWrapper.doOperate(OperateDefine.SOO_ENTER_GAME,
                info("serverId", "s2", "roleid", "r2", "grade", "5"));
        role = user.roleInfo;
        assertFalse(user.isCreate);
        assertEquals("s2 s2 r2 5", role.serverID + " " + role.serverName + " " + role.gameRoleID
                + " " + role.gameUserLevel);

        // COMPANY_LV takes the level from CompanyLv.
        PlatformWrapper.doOperate(OperateDefine.SOO_COMPANY_LV,
                info("serverId", "s3", "roleid", "r3", "CompanyLv", "7"));
        role = user.roleInfo;
        assertEquals("s3 s3 r3 7", role.serverID + " " + role.serverName + " " + role.gameRoleID
                + " " + role.gameUserLevel);

        // The exchange-rate operation must leave the role untouched.
        PlatformWrapper.doOperate(OperateDefine.SOO_SET_EXCH_RATION, info("ExchRation", "1"));
        assertEquals(role, user.roleInfo);
    }

    @Test
    public void configAuthCodeAndLoginStateFollowUser() throws Exception {
        // Configuration is read by int key: 1, 11 and 12 have expected values, and an unlisted key
        // such as 20 gives an empty string.
        assertEquals("13051", PlatformConfig.getConfigInfo(1));
        assertEquals("", PlatformConfig.getConfigInfo(20));
        assertTrue(PlatformConfig.getConfigInfo(11).startsWith("https://"));
        assertEquals("0", PlatformConfig.getConfigInfo(12));
        // Before login the auth code is empty and key 24 holds JSON with an empty userName.
        assertEquals("", PlatformWrapper.getAuthCode());
        assertEquals("{\"userName\":\"\"}", PlatformConfig.getConfigInfo(24));

        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo("u1", "one", "t1"));
        // After login, key 12 and the auth code become "1", keys 14 and 15 return the id and
        // token, and 24 carries the name.
        assertEquals("1", PlatformConfig.getConfigInfo(12));
        assertEquals("1", PlatformWrapper.getAuthCode());
        assertEquals("u1", PlatformConfig.getConfigInfo(14));
        assertEquals("t1", PlatformConfig.getConfigInfo(15));
        assertEquals("{\"userName\":\"one\"}", PlatformConfig.getConfigInfo(24));

        PlatformUser.mAdapter.setShowingLogin(true);
        // Key 13 follows PlatformUser's showing-login flag.
        assertEquals("1", PlatformConfig.getConfigInfo(13));
        // loginCancel opens a dialog: negative is expected to clear the flag, positive to finish
        // the activity.
        PlatformWrapper.loginCancel();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", PlatformConfig.getConfigInfo(13));
        PlatformWrapper.loginCancel();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showTextToastsOnUiThread() throws Exception {
        // showText called from a non-UI thread must not toast at once; the toast appears only once
        // the main looper runs what showText posted.
        Thread game = new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformWrapper.showText("hello");
            }
        });
        game.start();
        game.join();
        assertEquals(null, ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
