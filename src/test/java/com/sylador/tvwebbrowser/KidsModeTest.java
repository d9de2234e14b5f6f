package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ActivityMode;
import unnamed.ParentalControl;

/** The code's clock (TimeSource) is instrumented, so it follows Robolectric's clock that idleFor moves. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.TimeSource")
public class KidsModeTest {

    /** Types pin into the shown PIN dialog and presses OK; returns the dialog's message. */
    private static String enter(Dialog dialog, String pin) {
        ((EditText) dialog.findViewById(R.id.etPin)).setText(pin);
        dialog.findViewById(R.id.btnPinOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) dialog.findViewById(R.id.tvPinMessage)).getText().toString();
    }

    /** Settings -> Kids mode -> Set up kids mode: the dialog that takes the new PIN twice. */
    private static Dialog setUpKidsMode(MainActivity activity, ViewGroup content) {
        activity.onSettingsClicked();
        SettingsScreenTest.row(content, "Kids mode").performClick();
        SettingsScreenTest.row(content, "Set up kids mode").performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pinSetInSettingsLocksAfterFiveWrongAndTheRightOneLeavesKidsMode() {
        ParentalControl.instance = null;
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            ViewGroup content = activity.findViewById(android.R.id.content);

            Dialog choose = setUpKidsMode(activity, content);
            assertEquals("", enter(choose, "1234"));
            assertEquals("Enter the PIN again", ((TextView) choose.findViewById(R.id.tvPinPrompt)).getText().toString());
            enter(choose, "1234");
            assertFalse(choose.isShowing());
            assertNotNull(prefs.getString("pin_hash", null));
            assertEquals(32, prefs.getString("pin_salt", "").length());
            assertEquals("0", prefs.getString("kids_active", null));
            assertSame(ActivityMode.MAIN, activity.currentMode);

            SettingsScreenTest.row(content, "Open kids mode").performClick();
            assertSame(ActivityMode.KIDS, activity.currentMode);
            assertTrue(activity.getPreferences().isKidsModeActive());

            // In kids mode the menu's settings ask the PIN.
            activity.onSettingsClicked();
            Dialog unlock = ShadowDialog.getLatestDialog();
            assertTrue(unlock != choose && unlock.isShowing());
            assertEquals("Wrong PIN. 4 tries left.", enter(unlock, "0000"));
            enter(unlock, "1111");
            enter(unlock, "2222");
            assertEquals("Wrong PIN. 1 try left.", enter(unlock, "3333"));
            assertEquals("Too many wrong PINs. Try again in 30 s.", enter(unlock, "4444"));
            // While locked out even the right PIN is not checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertEquals("Too many wrong PINs. Try again in 10 s.", enter(unlock, "1234"));
            assertTrue(unlock.isShowing());
            assertSame(ActivityMode.KIDS, activity.currentMode);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            enter(unlock, "1234");
            assertFalse(unlock.isShowing());
            assertSame(ActivityMode.MAIN, activity.currentMode);
            assertFalse(activity.getPreferences().isKidsModeActive());
            assertEquals("0", prefs.getString("kids_active", null));
            assertNull(prefs.getString("pin_fails", null));
        }
    }

    @Test
    public void leavingTheBrowserWithAPinBringsKidsModeBackOnceTheLockDelayPassed() {
        ParentalControl.instance = null;
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            ViewGroup content = activity.findViewById(android.R.id.content);
            Dialog choose = setUpKidsMode(activity, content);
            enter(choose, "2468");
            enter(choose, "2468");
            prefs.edit().putString("lock_delay", "ONE_MINUTE").apply();

            // Back within the minute: still the browser, and the time of leaving is dropped.
            c.pause().stop();
            assertNotNull(prefs.getString("main_left_at", null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            c.restart().resume();
            assertSame(ActivityMode.MAIN, activity.currentMode);
            assertNull(prefs.getString("main_left_at", null));

            // Back after more than a minute: kids mode.
            c.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            c.restart().resume();
            assertSame(ActivityMode.KIDS, activity.currentMode);
            assertEquals("1", prefs.getString("kids_active", null));
        }
    }
}
