package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylador.tvwebbrowser.singleton.AppDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.Favorite;
import unnamed.SiteInfo;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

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
}
