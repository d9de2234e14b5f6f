package com.sylador.tvwebbrowser;

import static com.sylador.tvwebbrowser.BookmarksScreenTest.bookmarksView;
import static com.sylador.tvwebbrowser.BookmarksScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.view.View;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import com.sylador.tvwebbrowser.channels.ChannelLaunchActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import tvstub.TvProviderStub;
import unnamed.DownloadItem;
import unnamed.Favorite;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private Context context;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        Robolectric.setupContentProvider(TvProviderStub.class, TvContract.AUTHORITY);
    }

    @Test
    public void theDownloadsRowsLinkStartsTheAppOnItsDownloads() {
        new TvScreensTest().tvDevice();
        Intent link = MainActivity.openDownloadsIntent(RuntimeEnvironment.getApplication(), null);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, link).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            assertTrue(MainActivityTest.overlay(activity, DownloadsScreenView.class).isShown());
        }
    }

    @Test
    public void bookmarksChannelHasAProgramPerBookmarkAndFollowsARename() {
        prefs().putBoolean("channel_bookmarks", true).commit();
        Favorite first = new Favorite();
        first.setTitle("First");
        first.setUrl("https://first.example.org/");
        first.setParent(0L);
        TVBro.instance.database.favoritesDao().insert(first);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            idleUntil(() -> programs().size() == 1);
            // The page shown is bookmarked from the bookmarks screen: the row gets its program.
            activity.loadUrl("https://example.org/here");
            activity.onBookmarksClicked();
            PhoneBookmarksView view = bookmarksView(activity);
            idleUntil(() -> view.binding.flThisPage.getVisibility() == View.VISIBLE);
            view.binding.llThisPage.performClick();
            idleUntil(() -> programs().size() == 2);
            List<String[]> channels = rows(TvContract.Channels.CONTENT_URI, "_id", "internal_provider_id", "display_name");
            assertEquals(1, channels.size());
            assertEquals("bookmarks", channels.get(0)[1]);
            assertEquals("Bookmarks", channels.get(0)[2]);
            List<String[]> programs = programs();
            for (String[] program : programs) {
                assertEquals(channels.get(0)[0], program[1]);
            }
            String[] added = find(programs, "https://example.org/here");
            assertEquals("https://example.org/here", added[2]);

            // Renamed in the form, the program keeps its row and takes the new title (once the screen lists the page).
            idleUntil(() -> view.adapter.items.size() == 2);
            view.binding.llThisPage.performClick();
            idleUntil(() -> view.binding.svForm.getVisibility() == View.VISIBLE);
            view.binding.etName.setText("Renamed");
            view.binding.btnSave.performClick();
            idleUntil(() -> "Renamed".equals(find(programs(), "https://example.org/here")[2]));
            assertEquals(2, programs().size());
            assertEquals(added[0], find(programs(), "https://example.org/here")[0]);
            assertEquals(1, rows(TvContract.Channels.CONTENT_URI, "_id").size());
        }
    }

    @Test
    public void twoOpenTabsAreTwoProgramsOfTheTabsChannelWhenTheScreenStops() {
        prefs().putBoolean("channel_tabs", true).commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            activity.loadUrl("https://first.example.org/");
            activity.openTab("https://second.example.org/");
            c.pause().stop();
            idleUntil(() -> programs().size() == 2);
            List<String[]> channels = rows(TvContract.Channels.CONTENT_URI, "_id", "internal_provider_id");
            assertEquals(1, channels.size());
            assertEquals("tabs", channels.get(0)[1]);
            List<String[]> programs = programs();
            for (String[] program : programs) {
                assertEquals(channels.get(0)[0], program[1]);
            }
            find(programs, "https://first.example.org/");
            find(programs, "https://second.example.org/");
        }
    }

    @Test
    public void finishedDownloadIsInTheDownloadsRowAndOnlyItsSignedLinkOpensIt() throws Exception {
        prefs().putBoolean("channel_downloads", true).commit();
        File file = new File(context.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        DownloadItem item = new DownloadItem();
        item.setTime(1000L);
        item.setFilename("clip.mp4");
        item.setFilepath(file.getAbsolutePath());
        item.setUrl("https://files.example.org/clip.mp4");
        item.setMimeType("video/mp4");
        item.setSize(4L);
        item.setBytesReceived(4L);
        item.setStatus(3);
        long id = (Long) TVBro.instance.database.downloadsDao().insert(item, null);
        DownloadItem running = new DownloadItem();
        running.setFilename("part.zip");
        running.setStatus(1);
        TVBro.instance.database.downloadsDao().insert(running, null);

        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivityTest.started(c);
            idleUntil(() -> programs().size() == 1);
        }
        String[] program = programs().get(0);
        assertEquals("clip.mp4", program[2]);
        assertEquals("downloads", rows(TvContract.Channels.CONTENT_URI, "internal_provider_id").get(0)[0]);
        // The poster is served by the app's channel posters provider.
        assertTrue(program[4], program[4].startsWith("content://com.sylador.tvwebbrowser.channelposters/downloads/"));
        try (InputStream in = resolver.openInputStream(Uri.parse(program[4]))) {
            assertTrue(in.readAllBytes().length > 0);
        }

        Intent link = Intent.parseUri(program[3], Intent.URI_INTENT_SCHEME);
        assertEquals(ChannelLaunchActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(id, link.getLongExtra("download_id", -1L));
        Intent opened = launch(link);
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.fromFile(file), opened.getData());
        assertEquals("video/mp4", opened.getType());

        String token = link.getStringExtra("token");
        Intent forged = new Intent(link).putExtra("token", (token.charAt(0) == 'A' ? "B" : "A") + token.substring(1));
        assertNull(launch(forged));
        assertNull(launch(new Intent(link).putExtra("download_id", id + 1)));
    }

    /** What ChannelLaunchActivity started for link, or null. */
    private static Intent launch(Intent link) {
        try (ActivityController<ChannelLaunchActivity> c = Robolectric.buildActivity(ChannelLaunchActivity.class, link).setup()) {
            assertTrue(c.get().isFinishing());
            return shadowOf(c.get()).getNextStartedActivity();
        }
    }

    private android.content.SharedPreferences.Editor prefs() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
    }

    /** The preview programs: _id, channel_id, title, intent_uri, poster_art_uri, internal_provider_id. */
    private List<String[]> programs() {
        return rows(TvContract.PreviewPrograms.CONTENT_URI, "_id", "channel_id", "title", "intent_uri",
                "poster_art_uri", "internal_provider_id");
    }

    private static String[] find(List<String[]> programs, String url) {
        for (String[] program : programs) {
            if (program[3].contains(url.substring("https://".length()))) {
                return program;
            }
        }
        throw new AssertionError("no program of " + url);
    }

    private List<String[]> rows(Uri uri, String... columns) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, columns, null, null, null)) {
            while (cursor.moveToNext()) {
                String[] row = new String[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
