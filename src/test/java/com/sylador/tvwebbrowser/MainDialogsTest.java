package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import unnamed.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    private static final Uri MUSIC = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic");
    private static final Uri MOVIES = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMovies");

    /** Clicks the download folder row and answers the tree picker it opens with tree. */
    private static void pick(MainActivity activity, View rows, Uri tree) {
        SettingsScreenTest.row(rows, "Download folder").performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.getAction());
        shadow.receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArrayList<Uri> granted(Context context) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            uris.add(permission.getUri());
        }
        return uris;
    }

    /** The app's settings object outlives the test's app; later tests download to Downloads again. */
    @After
    public void forgetTheFolder() {
        AppGlobals.settings.setDownloadFolder(null, null);
    }

    @Test
    public void downloadFolderRowStoresThePickedTreeAndMovesTheGrant() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            // The settings the downloads read (DownloadInfo); the app keeps one AppSettings per process.
            SharedPreferences prefs = AppGlobals.settings.prefs;
            activity.onSettingsClicked();
            PhoneSettingsView settings = null;
            ViewGroup content = activity.findViewById(android.R.id.content);
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof PhoneSettingsView) {
                    settings = (PhoneSettingsView) content.getChildAt(i);
                }
            }
            SettingsScreenTest.row(settings.findViewById(R.id.llCategories), "Downloads").performClick();
            View rows = settings.findViewById(R.id.vRows);

            pick(activity, rows, MUSIC);
            assertEquals(MUSIC.toString(), prefs.getString("download_folder_uri", null));
            assertTrue(granted(activity).contains(MUSIC));
            // No document provider answers here, so the row shows the tree's last segment.
            assertEquals("primary:Music", ((TextView) SettingsScreenTest.row(rows, "Download folder").findViewById(R.id.tvSummary)).getText().toString());

            // Another folder takes the place of the first, whose grant is given back.
            pick(activity, rows, MOVIES);
            assertEquals(MOVIES.toString(), prefs.getString("download_folder_uri", null));
            assertTrue(granted(activity).contains(MOVIES));
            assertFalse(granted(activity).contains(MUSIC));
        }
    }
}
