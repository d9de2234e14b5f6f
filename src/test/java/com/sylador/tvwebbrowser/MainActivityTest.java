package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    static Intent launcherIntent() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sylador.tvwebbrowser");
        assertTrue(intent != null);
        return intent;
    }

    /** Runs the main looper until the start has restored the tabs and shows one (the restore waits up to 1 s at the ad-block gate). */
    static MainActivity started(ActivityController<MainActivity> c) {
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
            // A second VIEW intent opens its URL in a second tab; the first keeps its page.
            c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/b")));
            assertEquals(2, c.get().getRepository().tabs.size());
            assertEquals("https://example.org/b", shadowOf((WebView) c.get().findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals("https://example.org/a", shadowOf(page).getLastLoadedUrl());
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
    public void linksThatAreNotPagesAreRoutedAwayFromThePage() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            WebView page = started(c).findViewById(R.id.webView);
            android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
            assertFalse(client.shouldOverrideUrlLoading(page, request("https://example.org/next", true)));
            assertTrue(client.shouldOverrideUrlLoading(page, request("intent://scan/#Intent;scheme=zxing;end", true)));
            // Another app handles mailto: the user is asked before it is opened.
            String mail = "mailto:someone@example.org";
            android.content.ComponentName app = new android.content.ComponentName("org.example.mail", "org.example.mail.Compose");
            android.content.IntentFilter handles = new android.content.IntentFilter(Intent.ACTION_VIEW);
            handles.addCategory(Intent.CATEGORY_DEFAULT);
            handles.addDataScheme("mailto");
            org.robolectric.shadows.ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            apps.addActivityIfNotPresent(app);
            apps.addIntentFilterForActivity(app, handles);
            assertTrue(client.shouldOverrideUrlLoading(page, request(mail, true)));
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
            // Another page of the host starts at the kept zoom.
            activity.openTab("https://zoom.example.org/b");
            WebView other = activity.findViewById(R.id.webView);
            shadowOf(other).getWebViewClient().onPageStarted(other, "https://zoom.example.org/b", null);
            assertEquals(110, other.getSettings().getTextZoom());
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

    @Test
    public void historyScreenListsSearchesDeletesAndOpens() throws InterruptedException {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            MainActivity activity = started(c);
            for (String name : new String[] {"one", "two", "three"}) {
                activity.recordHistory(activity.getRepository().currentTab, "https://h.example.org/" + name, name);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            for (int i = 0; i < 200 && ((java.util.List<?>) TVBro.instance.database.historyDao().getAll(null)).size() < 3; i++) {
                Thread.sleep(10);
            }
            activity.showHistory();
            android.view.ViewGroup content = activity.findViewById(android.R.id.content);
            com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView history = null;
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView) {
                    history = (com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView) content.getChildAt(i);
                }
            }
            androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.rvItems);
            assertEquals(java.util.Arrays.asList("https://h.example.org/three", "https://h.example.org/two",
                    "https://h.example.org/one"), rows(list, 3));
            history.findViewById(R.id.ibSearch).performClick();
            ((android.widget.EditText) history.findViewById(R.id.etSearch)).setText("two");
            assertEquals(java.util.Collections.singletonList("https://h.example.org/two"), rows(list, 1));
            // Long press selects the row, the toolbar's delete removes the selection.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llMain).performLongClick();
            history.findViewById(R.id.ibDelete).performClick();
            java.util.List<?> left = java.util.Collections.emptyList();
            for (int i = 0; i < 200; i++) {
                left = (java.util.List<?>) TVBro.instance.database.historyDao().getAll(null);
                if (left.size() == 2) {
                    break;
                }
                Thread.sleep(10);
            }
            assertEquals(2, left.size());
            for (Object row : left) {
                assertFalse(((unnamed.HistoryItem) row).getUrl().endsWith("/two"));
            }
            history.findViewById(R.id.ibClearSearch).performClick();
            assertEquals(java.util.Arrays.asList("https://h.example.org/three", "https://h.example.org/one"), rows(list, 2));
            list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llMain).performClick();
            WebView page = activity.findViewById(R.id.webView);
            assertEquals("https://h.example.org/one", shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void menuOpensHistory() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            MainActivity activity = started(c);
            activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU));
            android.view.View sheet = activity.findViewById(R.id.llHistory);
            assertTrue(sheet.isShown());
            sheet.performClick();
            android.view.ViewGroup content = activity.findViewById(android.R.id.content);
            boolean historyShown = false;
            for (int i = 0; i < content.getChildCount(); i++) {
                historyShown |= content.getChildAt(i) instanceof com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView
                        && content.getChildAt(i).isShown();
            }
            assertTrue(historyShown);
        }
    }

    @Test
    public void findInPageReportsMatches() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()) {
            MainActivity activity = started(c);
            WebView page = activity.findViewById(R.id.webView);
            activity.onFindInPageClicked();
            android.widget.EditText query = activity.findViewById(R.id.etQuery);
            assertTrue(query.isShown());
            query.setText("word");
            // The engine reports through the WebView's find listener distributor (ShadowWebView keeps no listener).
            ((WebView.FindListener) org.robolectric.util.ReflectionHelpers.getField(page, "mFindListener")).onFindResultReceived(1, 3, true);
            assertEquals("2/3", ((android.widget.TextView) activity.findViewById(R.id.tvCount)).getText().toString());
        }
    }

    /** Idles the main looper until list shows count history rows (the adapter diffs off the main thread); their urls. */
    private static java.util.List<String> rows(androidx.recyclerview.widget.RecyclerView list, int count) throws InterruptedException {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            urls.clear();
            unnamed.PhoneHistoryAdapter adapter = (unnamed.PhoneHistoryAdapter) list.getAdapter();
            for (int p = 0; p < adapter.itemCount(); p++) {
                if (adapter.getItem(p) instanceof unnamed.HistoryItem) {
                    urls.add(((unnamed.HistoryItem) adapter.getItem(p)).getUrl());
                }
            }
            if (urls.size() == count) {
                break;
            }
            Thread.sleep(2);
        }
        return urls;
    }

    /** A request of the page (mainFrame) or of one of its resources, as the WebView hands it to its client. */
    static android.webkit.WebResourceRequest request(String url, boolean mainFrame) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    /** The overlay of type over the page. */
    static <T extends android.view.View> T overlay(MainActivity activity, Class<T> type) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
