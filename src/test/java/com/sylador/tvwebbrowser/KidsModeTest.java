package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.widget.SwitchCompat;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.KidsSettingsView;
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
    static String enter(Dialog dialog, String pin) {
        ((EditText) dialog.findViewById(R.id.etPin)).setText(pin);
        dialog.findViewById(R.id.btnPinOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) dialog.findViewById(R.id.tvPinMessage)).getText().toString();
    }

    /** Settings -> Kids mode -> Set up kids mode: the dialog that takes the new PIN twice. */
    static Dialog setUpKidsMode(MainActivity activity, ViewGroup content) {
        activity.onSettingsClicked();
        SettingsScreenTest.row(content, "Kids mode").performClick();
        SettingsScreenTest.row(content, "Set up kids mode").performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The row's summary. */
    private static String summary(ViewGroup content, String title) {
        return ((TextView) SettingsScreenTest.row(content, title).findViewById(R.id.tvSummary)).getText().toString();
    }

    /** Presses the dialog's button. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the items at positions of the shown dialog's list. */
    private static AlertDialog clickItems(int... positions) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = SettingsPagesTest.find(dialog.getWindow().getDecorView(), ListView.class);
        for (int position : positions) {
            list.performItemClick(null, position, position);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void pinSetInSettingsLocksAfterFiveWrongAndTheRightOneLeavesKidsMode() {
        ParentalControl.instance = null;
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            // No preset category, whose list (at a fixed address) opening kids mode would download.
            prefs.edit().putString("kids_site_categories", "").commit();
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
            // No preset category, whose list (at a fixed address) kids mode coming back would download.
            prefs.edit().putString("kids_site_categories", "").commit();
            ViewGroup content = activity.findViewById(android.R.id.content);
            Dialog choose = setUpKidsMode(activity, content);
            enter(choose, "2468");
            enter(choose, "2468");
            assertEquals("At once", summary(content, "Lock again after leaving"));
            SettingsScreenTest.row(content, "Lock again after leaving").performClick();
            clickItems(1);
            assertEquals("ONE_MINUTE", prefs.getString("lock_delay", null));
            assertEquals("After 1 minute", summary(content, "Lock again after leaving"));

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

    @Test
    public void kidsScreenSetsTheSiteListCategoriesAndAllowedOnlyAndItsUpdateFetchesTheList() throws Exception {
        ParentalControl.instance = null;
        AtomicInteger fetched = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sites.txt", exchange -> {
            fetched.incrementAndGet();
            byte[] body = "kids.example\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sites.txt";
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            ViewGroup content = activity.findViewById(android.R.id.content);
            Dialog choose = setUpKidsMode(activity, content);
            enter(choose, "1357");
            enter(choose, "1357");

            // The categories: all presets at first; List 2 alone is kept.
            assertEquals("List 1, List 2, List 3, List 4", summary(content, "Blocked site categories"));
            SettingsScreenTest.row(content, "Blocked site categories").performClick();
            press(clickItems(0, 2, 3), DialogInterface.BUTTON_POSITIVE);
            assertEquals("list2", prefs.getString("kids_site_categories", null));
            assertEquals("List 2", summary(content, "Blocked site categories"));
            // None, so that the update below fetches no preset list from its fixed address.
            SettingsScreenTest.row(content, "Blocked site categories").performClick();
            press(clickItems(1), DialogInterface.BUTTON_POSITIVE);
            assertEquals("None", summary(content, "Blocked site categories"));

            SettingsScreenTest.row(content, "Allowed sites only").performClick();
            assertEquals("1", prefs.getString("kids_allowed_only", null));
            assertTrue(((SwitchCompat) SettingsScreenTest.row(content, "Allowed sites only").findViewById(R.id.swValue)).isChecked());

            SettingsScreenTest.row(content, "Site list address").performClick();
            AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
            SettingsPagesTest.find(edit.getWindow().getDecorView(), EditText.class).setText(url);
            press(edit, DialogInterface.BUTTON_POSITIVE);
            assertEquals(url, prefs.getString("kids_site_list_url", null));
            assertEquals(url, summary(content, "Site list address"));

            SettingsScreenTest.row(content, "Update the site lists").performClick();
            KidsSettingsView kids = MainActivityTest.overlay(activity, KidsSettingsView.class);
            TextView message = kids.messages.snackbar.findViewById(R.id.tvTitle);
            for (int i = 0; i < 300 && !"The site lists are up to date".contentEquals(message.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            assertEquals("The site lists are up to date", message.getText().toString());
            assertEquals(1, fetched.get());
            assertEquals("Sites listed: 1", summary(content, "Update the site lists"));
        } finally {
            server.stop(0);
        }
    }
}
