package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.TabMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Intent launcherIntent() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sylador.tvwebbrowser");
        assertTrue(intent != null);
        return intent;
    }

    /** Runs the main looper until the start has restored the tabs and shows one (the restore waits up to 1 s at the ad-block gate). */
    private static MainActivity started(ActivityController<MainActivity> c) {
        for (int i = 0; i < 400 && c.get().findViewById(R.id.webView) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return c.get();
    }

    @Test
    public void launcherIntentOpensMainScreenAtHomePage() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            assertTrue(RuntimeEnvironment.getApplication() instanceof TVBro);
            WebView page = started(c).findViewById(R.id.webView);
            assertTrue(page.isShown());
            assertEquals(MainActivity.HOME_PAGE_URL, shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void viewIntentOpensItsUrl() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, view).setup()) {
            WebView page = started(c).findViewById(R.id.webView);
            assertEquals("https://example.org/a", shadowOf(page).getLastLoadedUrl());
            c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/b")));
            assertEquals("https://example.org/b", shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void backGoesBackInThePageThenLeaves() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, view).setup()) {
            WebView page = started(c).findViewById(R.id.webView);
            // The shadow keeps no history of its own: record the two pages as loaded.
            shadowOf(page).pushEntryToHistory("https://example.org/a");
            started(c).loadUrl("https://example.org/b");
            shadowOf(page).pushEntryToHistory("https://example.org/b");
            c.get().onBackPressed();
            assertEquals("https://example.org/a", page.getUrl());
            assertFalse(c.get().isFinishing());
            c.get().onBackPressed();
            assertTrue(c.get().isFinishing());
        }
    }

    @Test
    public void tabsOpenSwitchAndClose() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            MainActivity activity = started(c);
            TabMenuItem first = activity.getRepository().currentTab;
            TabMenuItem second = activity.openTab("https://example.org/second");
            WebView page = activity.findViewById(R.id.webView);
            assertEquals("https://example.org/second", shadowOf(page).getLastLoadedUrl());
            assertEquals(2, activity.getRepository().tabs.size());
            activity.showTab(first);
            assertSame(first.getWebEngine().getView(), activity.findViewById(R.id.webView));
            activity.closeTab(first);
            assertSame(second, activity.getRepository().currentTab);
            assertEquals(1, activity.getRepository().tabs.size());
        }
    }

    @Test
    public void linksThatAreNotPagesAreRoutedAwayFromThePage() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            WebView page = started(c).findViewById(R.id.webView);
            android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
            assertFalse(client.shouldOverrideUrlLoading(page, request("https://example.org/next")));
            assertTrue(client.shouldOverrideUrlLoading(page, request("intent://scan/#Intent;scheme=zxing;end")));
            // Another app handles mailto: the user is asked before it is opened.
            String mail = "mailto:someone@example.org";
            android.content.ComponentName app = new android.content.ComponentName("org.example.mail", "org.example.mail.Compose");
            android.content.IntentFilter handles = new android.content.IntentFilter(Intent.ACTION_VIEW);
            handles.addCategory(Intent.CATEGORY_DEFAULT);
            handles.addDataScheme("mailto");
            org.robolectric.shadows.ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            apps.addActivityIfNotPresent(app);
            apps.addIntentFilterForActivity(app, handles);
            assertTrue(client.shouldOverrideUrlLoading(page, request(mail)));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.app.AlertDialog asked = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(asked.isShowing());
            assertTrue(shadowOf(asked).getMessage().toString().endsWith(mail));
        }
    }

    @Test
    public void openTabsComeBackAtTheNextStart() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            started(c).openTab("https://example.org/kept");
            c.recreate();
            MainActivity again = started(c);
            assertEquals(2, again.getRepository().tabs.size());
            assertEquals(MainActivity.HOME_PAGE_URL, again.getRepository().tabs.get(0).getUrl());
            assertEquals("https://example.org/kept", again.getRepository().currentTab.getUrl());
        }
    }

    @Test
    public void tabMenuMovesTabsAndClosesTheOthers() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            MainActivity activity = started(c);
            TabMenuItem home = activity.getRepository().currentTab;
            TabMenuItem second = activity.openTab("https://example.org/second");
            activity.showTabMenu(second, activity.findViewById(R.id.webView));
            activity.findViewById(R.id.llMoveLeft).performClick();
            assertEquals(0, activity.getRepository().tabs.indexOf(second));
            activity.showTabMenu(second, activity.findViewById(R.id.webView));
            activity.findViewById(R.id.llCloseOtherTabs).performClick();
            assertEquals(java.util.Collections.singletonList(second), activity.getRepository().tabs);
            assertFalse(activity.getRepository().tabs.contains(home));
        }
    }

    @Test
    public void zoomKeyZoomsThePageAndKeepsTheZoomForItsHost() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://zoom.example.org/a"));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, view).setup()) {
            MainActivity activity = started(c);
            WebView page = activity.findViewById(R.id.webView);
            shadowOf(page).pushEntryToHistory("https://zoom.example.org/a");
            activity.onKeyDown(android.view.KeyEvent.KEYCODE_ZOOM_IN,
                    new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ZOOM_IN));
            assertEquals(110, page.getSettings().getTextZoom());
            assertEquals(Integer.valueOf(110),
                    TVBro.instance.database.hostsDao().findByHostName("zoom.example.org").getPageZoom());
        }
    }

    @Test
    public void addressInputOpensAddressesAndSearchesWords() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            MainActivity activity = started(c);
            WebView page = activity.findViewById(R.id.webView);
            activity.openInput(" example.org/x ");
            assertEquals("http://example.org/x", shadowOf(page).getLastLoadedUrl());
            activity.openInput("two words");
            assertEquals("https://www.google.com/search?q=two%20words", shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void loadedPagesAreKeptInHistory() throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://history.example.org/a"));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, view).setup()) {
            WebView page = started(c).findViewById(R.id.webView);
            shadowOf(page).pushEntryToHistory("https://history.example.org/a");
            shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Page A");
            java.util.List<?> rows = java.util.Collections.emptyList();
            for (int i = 0; i < 200 && rows.isEmpty(); i++) {
                Thread.sleep(10);
                rows = (java.util.List<?>) TVBro.instance.database.historyDao().getAll(null);
            }
            unnamed.HistoryItem row = (unnamed.HistoryItem) rows.get(0);
            assertEquals("https://history.example.org/a", row.getUrl());
            assertEquals("Page A", row.getTitle());
        }
    }

    private static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}
