/*
 * Robolectric tests of DDZAndroid's start and life cycle: the permission request and its answer,
 * each callback being forwarded to the Sdk singleton (whose calls list records them), the back
 * key's exit warning, and immersive system bars. setUp clears calls because the singleton outlives
 * each test. tearDown restores the permanent-menu-key flag, which
 * systemBarsHiddenOnlyWithNavigationBar changes.
 */
package com.quabezo.ddz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.quabezo.ddz.utils.ExitGameFunc;
import com.quabezo.ddz.utils.PlayVideo;
import com.quicksdk.Sdk;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.security.Permission;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The two permissions DDZAndroid is expected to request, in this order, under request code 1.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        Sdk.getInstance().calls.clear();
    }

    @After
    public void tearDown() {
        ShadowViewConfiguration.setHasPermanentMenuKey(true);
    }

    /**
     * Granting both permissions first makes create skip the request and init the SDK at once;
     * setup then runs create, start, postCreate and resume.
     */
    private ActivityController<DDZAndroid> startGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(DDZAndroid.class).setup();
    }

    // The code ends the process with System.exit; here that throws instead.
    private static void assertExits(Runnable r) {
        // The empty checkPermission lets every other action go through, including removing this
        // manager in finally; only exit is blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status is put in the message so the catch can require status 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            r.run();
            // Reached only when r returns normally; an AssertionError is not a SecurityException,
            // so it escapes the catch and fails the test.
            throw new AssertionError("did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so that a failed assertion does not leave exit blocked for later
            // tests.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void startAsksForPermissionsAndTheAnswerInitsOrEnds() {
        // Only create runs and nothing is granted, so DDZAndroid must ask for the permissions and
        // hold back Sdk.init.
        final DDZAndroid activity = Robolectric.buildActivity(DDZAndroid.class).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertFalse(Sdk.getInstance().calls.contains("init"));

        // Both results granted under code 1 are expected to trigger the SDK init.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(Sdk.getInstance().calls.contains("init"));

        // A single denied result is expected to end the process with status 0.
        assertExits(new Runnable() {
            @Override
            public void run() {
                activity.onRequestPermissionsResult(1, PERMISSIONS,
                        new int[]{PackageManager.PERMISSION_DENIED});
            }
        });
    }

    @Test
    public void startWithPermissionsInitsSdk() {
        DDZAndroid activity = startGranted().get();
        // With both permissions granted no request is made, and the call order shows init reaching
        // the Sdk before onCreate.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume"),
                Sdk.getInstance().calls);
        // The Sdk stub answers its init notifier at once, and the game's notifier is expected to
        // log the success text under the PlatformIAP tag.
        assertTrue(ShadowLog.getLogsForTag("PlatformIAP").toString().contains("初始化成功"));
    }

    @Test
    public void lifeCycleReachesSdk() {
        final ActivityController<DDZAndroid> controller = startGranted();
        DDZAndroid activity = controller.get();
        // The test runs on the main thread, so runOnUiThread builds the view at once and the video
        // is already showing.
        PlayVideo.playVideo("intro.mp4");
        assertFalse(PlayVideo.isVideoFinished());
        // Pausing and stopping the activity is expected to end the video.
        controller.pause().stop();
        assertTrue(PlayVideo.isVideoFinished());

        PlatformUser.mAdapter.setShowingLogin(true);
        // The nulls make confirm exit through the SDK; dialog is set at once because this runs on
        // the main thread.
        ExitGameFunc.exitWarnByAlertDialog(null, null);
        // Restart is expected to clear the showing-login flag and to dismiss the warning opened
        // just above.
        controller.restart();
        assertFalse(PlatformUser.mAdapter.getShowingLogin());
        assertFalse(ExitGameFunc.dialog.isShowing());

        controller.newIntent(new Intent());
        // Request code 2 with RESULT_OK is checked only for being forwarded to the Sdk.
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        // Destroying the activity is expected to exit the process with status 0.
        assertExits(new Runnable() {
            @Override
            public void run() {
                controller.destroy();
            }
        });
        // Exact forwarding order: restart gives onRestart and then onStart, and no second onResume
        // follows.
        assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onStart", "onNewIntent", "onActivityResult", "onDestroy"),
                Sdk.getInstance().calls);
    }

    @Test
    public void backAsksToExitAndOnlyConfirmFinishes() {
        DDZAndroid activity = startGranted().get();
        // Only the key-up of back is sent; onKeyUp is expected to open the exit warning.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        // Cancel must leave the activity running; the idle call runs anything the click posted.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        // Confirm is expected to reach Sdk.exit (the stub answers the exit notifier), and that
        // path finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Sdk.getInstance().calls.contains("exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void systemBarsHiddenOnlyWithNavigationBar() {
        // With no permanent menu key, SystemUI.checkDeviceHasNavigationBar is true, so the bars
        // are expected to be hidden.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        DDZAndroid activity = startGranted().get();
        View glView = Cocos2dxGLSurfaceView.getInstance();
        // Only these three hiding bits are checked, since layout flags may be set alongside them.
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(immersive, glView.getSystemUiVisibility() & immersive);
        // Clearing the flags and dispatching a change with FULLSCREEN unset should make the
        // listener from setSystemUIListenerByView hide the bars again.
        glView.setSystemUiVisibility(0);
        glView.dispatchSystemUiVisibilityChanged(0);
        assertEquals(immersive, glView.getSystemUiVisibility() & immersive);
        activity.onWindowFocusChanged(true);
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);

        // With a menu key, neither the new GL view nor the decor view (after a focus change) may
        // have any hiding bit set.
        ShadowViewConfiguration.setHasPermanentMenuKey(true);
        activity = startGranted().get();
        activity.onWindowFocusChanged(true);
        assertEquals(0, Cocos2dxGLSurfaceView.getInstance().getSystemUiVisibility());
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
    }
}
