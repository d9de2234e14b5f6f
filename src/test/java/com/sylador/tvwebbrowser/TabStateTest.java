package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSiteSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;
import com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.AdBlockEngineManager;
import unnamed.CurrentTabState;
import unnamed.TabMenuItem;

/** The current tab's state on the screen: the site settings' blocked counts and popup row, tab switch and title. */
@RunWith(RobolectricTestRunner.class)
public class TabStateTest {

    private static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup();
    }

    /** The page at url starts in the current tab (the test plays the WebView's part). */
    private static WebView open(MainActivity activity, String url) {
        activity.loadUrl(url);
        WebView page = activity.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        return page;
    }

    /** The page opens a window (a popup), with or without the user's gesture. */
    static void popup(WebView page, boolean gesture) {
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, page.new WebViewTransport());
        assertTrue(shadowOf(page).getWebChromeClient().onCreateWindow(page, false, gesture, message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The phone bar's site icon shows the site settings of the page's host. */
    private static SiteSettingsView siteSettings(MainActivity activity) {
        assertTrue(activity.findViewById(R.id.ibSite).performClick());
        return MainActivityTest.overlay(activity, PhoneSiteSheet.class).getSiteSettings();
    }

    @Test
    public void blockedPopupsAndAdsOfTheLocalPageShowInItsSiteSettings() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.txt", exchange -> {
            byte[] body = "||ads.example^\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = MainActivityTest.started(c);
            for (int i = 0; i < 500 && !TVBro.instance.stateFlow.getValue().isOpen(); i++) {
                Thread.sleep(10);
            }
            AdBlockEngineManager manager = TVBro.instance.adBlock;
            manager.getListStore().custom = local + "/list.txt";
            assertTrue(manager.downloadList("custom", true));
            WebView page = open(activity, local + "/page");
            popup(page, false);
            popup(page, false);
            WebViewClient client = shadowOf(page).getWebViewClient();
            for (String ad : new String[]{"https://ads.example/a.js", "https://ads.example/b.png"}) {
                assertTrue(client.shouldInterceptRequest(page, MainActivityTest.request(ad, false)) != null);
            }
            shadowOf(Looper.getMainLooper()).idle();
            SiteSettingsView view = siteSettings(activity);
            assertEquals("127.0.0.1", view.host);
            assertEquals("Blocked popups: 2", view.tvBlockedPopups.getText().toString());
            assertEquals("Blocked ads: 2", view.tvBlockedAds.getText().toString());
            // The shown settings follow the tab's state: a third blocked request counts there at once.
            client.shouldInterceptRequest(page, MainActivityTest.request("https://ads.example/c.css", false));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Blocked ads: 3", view.tvBlockedAds.getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void popupsAllowedForAHostOpenAsTabsWhileAnotherHostStillBlocks() {
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = open(activity, "http://127.0.0.1:8/page");
            SiteSettingsView view = siteSettings(activity);
            assertTrue(view.swBlockPopups.isChecked());
            view.swBlockPopups.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Integer.valueOf(0), TVBro.instance.database.hostsDao().findByHostName("127.0.0.1").getPopupBlockLevel());
            assertEquals(0, activity.tabState.getValue().popupBlockLevel);
            PhoneSiteSheet sheet = MainActivityTest.overlay(activity, PhoneSiteSheet.class);
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(View.GONE, sheet.getVisibility());
            int tabs = activity.getRepository().tabs.size();
            popup(page, false);
            assertEquals(tabs + 1, activity.getRepository().tabs.size());
            TabMenuItem opened = activity.getRepository().currentTab;
            assertNotEquals(page, opened.getWebEngine().getView());

            WebView other = open(activity, "http://localhost:8/page");
            popup(other, false);
            assertEquals(tabs + 1, activity.getRepository().tabs.size());
            assertSame(opened, activity.getRepository().currentTab);
            assertSame(other, activity.findViewById(R.id.webView));
            assertEquals(1, opened.getBlockedPopups());
            assertEquals(2, activity.tabState.getValue().popupBlockLevel);
        }
    }

    @Test
    public void theStateTheScreenGetsFollowsTheTabSwitchAndThePageTitle() {
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = MainActivityTest.started(c);
            shadowOf(Looper.getMainLooper()).idle();
            CurrentTabState home = activity.tabState.getValue();
            assertEquals(MainActivity.HOME_PAGE_URL, home.url);
            c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/b")));
            shadowOf(Looper.getMainLooper()).idle();
            CurrentTabState second = activity.tabState.getValue();
            assertEquals("https://example.org/b", second.url);
            assertEquals("example.org", second.host);
            assertNotEquals(home.tabIdentity, second.tabIdentity);

            WebView page = activity.findViewById(R.id.webView);
            shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Page B");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Page B", activity.tabState.getValue().title);

            activity.findViewById(R.id.btnTabs).performClick();
            RecyclerView grid = MainActivityTest.overlay(activity, PhoneTabSwitcher.class).findViewById(R.id.rvTabs);
            BookmarksScreenTest.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(home.tabIdentity, activity.tabState.getValue().tabIdentity);
            assertEquals(MainActivity.HOME_PAGE_URL, activity.tabState.getValue().url);
            assertFalse("Page B".equals(activity.tabState.getValue().title));
        }
    }
}
