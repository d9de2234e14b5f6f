package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    static PhoneSettingsView settingsView(MainActivity activity) {
        return MainActivityTest.overlay(activity, PhoneSettingsView.class);
    }

    /** The shown row under group whose title is title: the clickable view around that title. */
    static View row(View group, String title) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        group.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && title.contentEquals(((TextView) view).getText())) {
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void settingsShowPagesSwitchWritesItsPreferenceAndBackHides() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            activity.onSettingsClicked();
            PhoneSettingsView settings = settingsView(activity);
            assertTrue(settings.isShown());
            ViewGroup categories = settings.findViewById(R.id.llCategories);
            assertEquals(10, categories.getChildCount());
            assertTrue(row(categories, "Search").isShown());
            row(categories, "Video").performClick();
            assertFalse(categories.isShown());
            assertEquals("Video", ((TextView) settings.findViewById(R.id.tvTitle)).getText().toString());
            ViewGroup rows = settings.findViewById(R.id.vRows);
            View player = row(rows, "Built-in video player");
            SwitchCompat playerSwitch = player.findViewById(R.id.swValue);
            assertTrue(playerSwitch.isChecked());
            player.performClick();
            assertFalse(prefs.getBoolean("built_in_player_by_default", true));
            assertFalse(playerSwitch.isChecked());
            row(rows, "Video hint").performClick();
            assertTrue(prefs.getBoolean("page_video_hint", false));
            // Back goes up to the list of pages first, then hides the screen.
            activity.onBackPressed();
            assertTrue(categories.isShown());
            assertTrue(settings.isShown());
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse(settings.isShown());
            assertFalse(settings.getBackCallback().enabled);
        }
    }

    @Test
    public void pickedSearchEngineSearchesTypedWords() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            activity.onSettingsClicked();
            PhoneSettingsView settings = settingsView(activity);
            row((ViewGroup) settings.findViewById(R.id.llCategories), "Search").performClick();
            ViewGroup options = row((ViewGroup) settings.findViewById(R.id.vRows), "Search engine").findViewById(R.id.llOptions);
            assertTrue(options.getChildAt(0).isSelected());
            options.getChildAt(3).performClick();
            assertTrue(options.getChildAt(3).isSelected());
            assertFalse(options.getChildAt(0).isSelected());
            activity.openInput("two words");
            WebView page = activity.findViewById(R.id.webView);
            assertEquals("https://duckduckgo.com/?q=two%20words", shadowOf(page).getLastLoadedUrl());
        }
    }
}
