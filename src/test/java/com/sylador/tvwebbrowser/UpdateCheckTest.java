package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import updatefeed.UpdateFeedStub;

/** The update check against the stand-in feed (stubs/updatefeed), which the setting update_feed_url points at. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** Settings -> Updates -> Check for updates. */
    private static void checkNow(MainActivity activity) {
        activity.onSettingsClicked();
        PhoneSettingsView settings = SettingsScreenTest.settingsView(activity);
        if (settings.findViewById(R.id.llCategories).isShown()) {
            SettingsScreenTest.row(settings.findViewById(R.id.llCategories), "Updates").performClick();
        }
        SettingsScreenTest.row(settings.findViewById(R.id.vRows), "Check for updates").performClick();
    }

    @Test
    public void checkNowOffersANewerVersionAndSaysWhenThereIsNoneTheStartChecksQuietly() throws Exception {
        UpdateFeedStub feed = new UpdateFeedStub();
        feed.start();
        TVBro app = TVBro.instance;
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        feed.publish(installed, "1.0", "tvbro-1.0.apk", new byte[] {'P', 'K', 1, 0});
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        prefs.edit().putString("update_feed_url", feed.feedUrl()).commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            // The main screen's start asked the feed, and says nothing of the same version.
            BookmarksScreenTest.idleUntil(() -> prefs.getLong("update_checked_at", 0) > 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());

            feed.publish(installed + 1, "2.0", "tvbro-2.0.apk", new byte[] {'P', 'K', 3, 2});
            checkNow(activity);
            BookmarksScreenTest.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("2.0", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
            // Download fetches the file it names and hands it to the package installer.
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            BookmarksScreenTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            try (InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(new byte[] {'P', 'K', 3, 2}, in.readAllBytes());
            }

            feed.publish(installed, "1.0", "tvbro-1.0.apk", new byte[] {'P', 'K', 1, 0});
            checkNow(activity);
            BookmarksScreenTest.idleUntil(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            feed.stop();
        }
    }
}
