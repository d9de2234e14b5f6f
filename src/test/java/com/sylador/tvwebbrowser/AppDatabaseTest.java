package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.singleton.AppDatabase;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.Continuation;
import unnamed.CoroutineContext;
import unnamed.DownloadItem;
import unnamed.Favorite;
import unnamed.HistoryItem;
import unnamed.SiteInfo;
import unnamed.TabEntity;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /** The DAOs run their statements at once; the caller's continuation is only handed on. */
    private static final Continuation CALLER = new Continuation() {
        @Override
        public CoroutineContext getContext() {
            return CoroutineContext.EMPTY;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void favoritesAndHostSettingsAreReadBackThroughTheirDaosAfterReopening() {
        TVBro app = (TVBro) RuntimeEnvironment.getApplication();
        AppDatabase db = app.database;
        Favorite favorite = new Favorite();
        favorite.setTitle("Example");
        favorite.setUrl("https://example.org/");
        favorite.setParent(0L);
        long id = db.favoritesDao().insert(favorite);
        SiteInfo site = new SiteInfo();
        site.setHostName("example.org");
        site.setPageZoom(120);
        db.hostsDao().insert(site);
        assertEquals(-1L, db.hostsDao().insert(site));
        db.hostsDao().updatePopupBlockLevel("example.org", 2);
        db.close();

        AppDatabase reopened = AppDatabase.open(app);
        try {
            assertEquals("https://example.org/", reopened.favoritesDao().getById(id).getUrl());
            assertEquals(1, reopened.favoritesDao().getChildren(0L).size());
            SiteInfo read = reopened.hostsDao().findByHostName("example.org");
            assertEquals(Integer.valueOf(120), read.getPageZoom());
            assertEquals(Integer.valueOf(2), read.getPopupBlockLevel());
            assertNull(read.getAdblock());
        } finally {
            reopened.close();
        }
    }

    @Test
    public void historyDownloadsAndTabsAreSeenByTheNextLaunch() {
        TVBro app = (TVBro) RuntimeEnvironment.getApplication();
        AppDatabase db = app.database;
        HistoryItem visit = new HistoryItem();
        visit.setTime(1000L);
        visit.setTitle("Example");
        visit.setUrl("https://example.org/");
        db.historyDao().insert(visit, CALLER);
        DownloadItem download = new DownloadItem();
        download.setFilename("a.bin");
        download.setUrl("https://example.org/a.bin");
        long downloadId = (Long) db.downloadsDao().insert(download, CALLER);
        db.downloadsDao().updateProgress(downloadId, 10L, 20L, CALLER);
        db.tabsDao().insert(new TabEntity(0L, "https://example.org/", "Example", true, null, false, 0, null), CALLER);
        db.tabsDao().insert(new TabEntity(0L, "https://private.example/", "Private", false, null, true, 1, null), CALLER);
        db.close();

        app.onCreate();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppDatabase next = app.database;
        List<HistoryItem> history = (List<HistoryItem>) next.historyDao().allByTime(CALLER);
        assertEquals("https://example.org/", history.get(0).getUrl());
        DownloadItem read = (DownloadItem) next.downloadsDao().get(downloadId, CALLER);
        assertEquals(10L, read.getBytesReceived());
        assertEquals(20L, read.getSize());
        List<TabEntity> tabs = (List<TabEntity>) next.tabsDao().getAll(false, CALLER);
        assertEquals(1, tabs.size());
        assertTrue(tabs.get(0).getSelected());
        assertEquals(1, ((List<?>) next.tabsDao().getAll(true, CALLER)).size());
    }
}
