package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;
import com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.HostsDao;
import unnamed.SettingsCache;
import unnamed.SiteInfo;
import unnamed.ZoomJsInterface;

@RunWith(RobolectricTestRunner.class)
public class SiteSettingsTest {

    private static SiteSettingsView siteSettings(MainActivity activity) {
        activity.showMenu();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PhoneMenuSheet) {
                return ((PhoneMenuSheet) content.getChildAt(i)).getSiteSettings();
            }
        }
        throw new AssertionError("no menu sheet");
    }

    private static ActivityController<MainActivity> open(String url) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
    }

    @Test
    public void adBlockTurnedOffInTheMenuIsKeptForTheHostAndReadBackAfterRecreate() {
        try (ActivityController<MainActivity> c = open("https://ads.example.org/page")) {
            SiteSettingsView view = siteSettings(MainActivityTest.started(c));
            assertTrue(view.swAdBlock.isShown());
            assertTrue(view.swAdBlock.isChecked());
            view.swAdBlock.performClick();
            assertEquals(Boolean.FALSE, TVBro.instance.database.hostsDao().findByHostName("ads.example.org").getAdblock());
            c.recreate();
            SiteSettingsView again = siteSettings(MainActivityTest.started(c));
            assertEquals("ads.example.org", again.host);
            assertTrue(again.swAdBlock.isShown());
            assertFalse(again.swAdBlock.isChecked());
        }
    }

    @Test
    public void eachSwitchWritesItsOwnColumnOfTheShownHostOnly() {
        HostsDao dao = TVBro.instance.database.hostsDao();
        SiteInfo other = new SiteInfo();
        other.setHostName("other.example.org");
        other.setPageZoom(150);
        dao.insert(other);
        try (ActivityController<MainActivity> c = open("https://video.example.org/")) {
            SiteSettingsView view = siteSettings(MainActivityTest.started(c));
            view.swDesktopView.performClick();
            view.swBuiltInPlayer.performClick();
            SiteInfo site = dao.findByHostName("video.example.org");
            assertEquals(Integer.valueOf(1), site.getSiteView());
            assertEquals(Boolean.FALSE, site.getBuiltInPlayer());
            assertNull(site.getAdblock());
            assertNull(site.getPageZoom());
            SiteInfo untouched = dao.findByHostName("other.example.org");
            assertNull(untouched.getSiteView());
            assertNull(untouched.getBuiltInPlayer());
            assertEquals(Integer.valueOf(150), untouched.getPageZoom());
        }
    }

    @Test
    public void aHostKeptInTheDesktopViewGetsTheDesktopWidthAnotherDoesNot() throws Exception {
        try (ActivityController<MainActivity> c = open("https://wide.example.org/")) {
            MainActivity activity = MainActivityTest.started(c);
            siteSettings(activity).swDesktopView.performClick();
            WebView page = activity.findViewById(R.id.webView);
            ZoomJsInterface zoom = (ZoomJsInterface) shadowOf(page).getJavascriptInterface("TVBroZoom");
            shadowOf(page).getWebViewClient().onPageStarted(page, "https://wide.example.org/a", null);
            assertEquals(980, new JSONObject(zoom.zoomJson()).getInt("desktopWidth"));
            shadowOf(page).getWebViewClient().onPageStarted(page, "https://narrow.example.org/", null);
            assertEquals(0, new JSONObject(zoom.zoomJson()).getInt("desktopWidth"));
        }
    }

    @Test
    public void zoomRowShowsTheKeptZoomAndClickGoesBackToTheDefault() {
        HostsDao dao = TVBro.instance.database.hostsDao();
        SiteInfo site = new SiteInfo();
        site.setHostName("zoomed.example.org");
        site.setPageZoom(130);
        dao.insert(site);
        try (ActivityController<MainActivity> c = open("https://zoomed.example.org/")) {
            SiteSettingsView view = siteSettings(MainActivityTest.started(c));
            assertEquals("Zoom: 130%", view.tvZoom.getText().toString());
            view.tvZoom.performClick();
            assertEquals("Zoom: 100%", view.tvZoom.getText().toString());
            assertNull(dao.findByHostName("zoomed.example.org").getPageZoom());
        }
    }

    @Test
    public void resetClearsTheHostSettingsButKeepsAllowedWindowsAndANullSettingIsRemoved() throws InterruptedException {
        HostsDao dao = TVBro.instance.database.hostsDao();
        SettingsCache cache = new SettingsCache(dao);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> cache.updateAdBlock("a.example.org", false, k));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> cache.updateAllowed("a.example.org", 100L, 200L, k));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> cache.updateBuiltInPlayer("b.example.org", true, k));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> cache.updateBuiltInPlayer("b.example.org", null, k));
        assertNull(dao.findByHostName("b.example.org").getBuiltInPlayer());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> cache.resetSettings(k));
        SettingsCache reloaded = new SettingsCache(dao);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> reloaded.loadSettings(k));
        assertTrue(reloaded.getAdBlocks().isEmpty());
        assertTrue(reloaded.getBuiltInPlayers().isEmpty());
        assertTrue(reloaded.isAllowedAt("a.example.org", 150L));
        assertFalse(reloaded.isAllowedAt("a.example.org", 200L));
    }
}
