/*
 * Follows the manifest's launcher intent to its splash activity and checks the black background.
 * It lets the one-second splash delay pass, then expects the splash to start DDZAndroid and
 * finish. Finally it starts DDZAndroid with that very intent.
 */
package com.quabezo.ddz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quicksdk.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// Starts the app from its launcher: the splash, then the game activity.
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherSplashOpensGameActivityAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash class is read from the launcher intent instead of being named, so the test
        // follows whatever the manifest declares.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent()
                .getClassName()).asSubclass(Activity.class), launch).setup().get();
        View splashView = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.BLACK, ((ColorDrawable) splashView.getBackground()).getColor());
        // One second matches the 1000 ms postDelayed in the splash stub; a shorter idle would
        // leave onSplashStop unrun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DDZAndroid.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(DDZAndroid.class, next).setup();
        // Sdk.calls is not cleared in this class, so the check only needs onResume to appear
        // somewhere in the list.
        assertTrue(Sdk.getInstance().calls.contains("onResume"));
    }
}
