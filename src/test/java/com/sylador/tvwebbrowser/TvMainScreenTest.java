package com.sylador.tvwebbrowser;

import static com.sylador.tvwebbrowser.BookmarksScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.ActionBar;
import com.sylador.tvwebbrowser.activity.main.view.BookmarksPanelView;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsPanelView;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;
import com.sylador.tvwebbrowser.activity.main.view.PopupMenuView;
import com.sylador.tvwebbrowser.activity.main.view.SitePanelView;
import com.sylador.tvwebbrowser.activity.main.view.SiteSettingsView;
import com.sylador.tvwebbrowser.activity.main.view.TabMenuView;
import com.sylador.tvwebbrowser.activity.main.view.TvFindBarView;
import com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView;
import com.sylador.tvwebbrowser.activity.main.view.VideosPanelView;
import com.sylador.tvwebbrowser.activity.main.view.tabs.TabsView;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;
import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import sendstore.SendStoreStub;
import unnamed.DownloadConfig;
import unnamed.DownloadItem;
import unnamed.Favorite;
import unnamed.HistoryItem;
import unnamed.HistoryItemViewHolder;
import unnamed.SectionedListAdapter;

/** On a TV device the main screen is the TV one: action bar, tabs list, toolbar and the panels they open. */
@RunWith(RobolectricTestRunner.class)
public class TvMainScreenTest {

    @Before
    public void tvDevice() {
        new TvScreensTest().tvDevice();
    }

    @Test
    public void actionBarShowsTheAddressAndGoOpensItOrSearchesTheWords() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.sylador.tvwebbrowser_preferences", Context.MODE_PRIVATE)
                .edit().putString("search_engine_url", "http://127.0.0.1:8123/find?q=[query]").commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = started(c);
            WebView page = activity.findViewById(R.id.webView);
            assertEquals(View.GONE, activity.findViewById(R.id.phoneBar).getVisibility());
            ActionBar bar = activity.findViewById(R.id.actionBar);
            EditText address = (EditText) bar.binding.addressEdit;
            assertEquals(MainActivity.HOME_PAGE_URL, address.getText().toString());
            go(bar, "127.0.0.1:8123/a");
            assertEquals("http://127.0.0.1:8123/a", shadowOf(page).getLastLoadedUrl());
            assertEquals("http://127.0.0.1:8123/a", address.getText().toString());
            go(bar, "two words");
            assertEquals("http://127.0.0.1:8123/find?q=two%20words", shadowOf(page).getLastLoadedUrl());
        }
    }

    /** Opens the action bar's address field from its title, types text there and presses Go. */
    private static void go(ActionBar bar, String text) {
        bar.binding.title.performClick();
        EditText address = (EditText) bar.binding.addressEdit;
        assertTrue(address.isShown() && address.hasFocus());
        address.setText(text);
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    @Test
    public void thePagesTitleReachesTheBarAndTheMenuOpensTheHostsSitePanel() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example.org/page"))).setup()) {
            MainActivity activity = started(c);
            WebView page = activity.findViewById(R.id.webView);
            shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Site page");
            idle();
            assertEquals("Site page", ((TextView) ((ActionBar) activity.findViewById(R.id.actionBar)).binding.title).getText().toString());
            menuRow(activity, "Site settings").performClick();
            SitePanelView panel = MainActivityTest.overlay(activity, SitePanelView.class);
            assertTrue(panel.isShown());
            assertEquals("site.example.org", ((SiteSettingsView) panel.getPanel()).host);
            activity.onBackPressed();
            assertFalse(panel.isShowing());
        }
    }

    @Test
    public void tabsListShowsTheTabsAClickShowsOneAndItsMenuClosesOne() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = started(c);
            menuRow(activity, "New tab").performClick();
            TabsView tabs = activity.findViewById(R.id.tabsView);
            RecyclerView list = tabs.holder.recyclerView;
            idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
            assertEquals(2, tabs.adapter.getItemCount());
            assertTrue(list.findViewHolderForAdapterPosition(1).itemView.isActivated());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertSame(activity.getRepository().tabs.get(0), activity.getRepository().currentTab);
            idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
            // A long press opens the tab menu, whose close closes that tab.
            list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
            TabMenuView menu = MainActivityTest.overlay(activity, TabMenuView.class);
            assertTrue(menu.isShown());
            menu.binding.closeTab.performClick();
            idle();
            assertEquals(1, activity.getRepository().tabs.size());
            assertEquals(1, tabs.adapter.getItemCount());
        }
    }

    @Test
    public void downloadsButtonOpensThePanelWhoseRowActionsReachTheService() {
        ComponentName service = new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(DownloadService.class).onBind(new Intent()));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = started(c);
            for (String name : new String[] {"keep.zip", "gone.zip"}) {
                DownloadItem item = new DownloadItem();
                item.setTime(name.length());
                item.setFilename(name);
                item.setUrl("https://files.example.org/" + name);
                item.setStatus(3);
                TVBro.instance.database.downloadsDao().insert(item, null);
            }
            View button = activity.findViewById(R.id.ibDownloads);
            button.performClick();
            DownloadsPanelView panel = MainActivityTest.overlay(activity, DownloadsPanelView.class);
            idleUntil(() -> panel.adapter.count() == 2 && panel.binding.list.findViewHolderForAdapterPosition(1) != null);
            assertTrue(panel.isShown());
            // The first row takes focus once the rows show.
            idleUntil(() -> panel.binding.list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llMain).isFocused());
            int gone = ((DownloadConfig) panel.adapter.differ.getCurrentList().get(0)).title.equals("gone.zip") ? 0 : 1;
            // The row's more button lists its actions; Delete goes to the download service, which drops the row.
            panel.binding.list.findViewHolderForAdapterPosition(gone).itemView.findViewById(R.id.ibOptions).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            for (int i = 0; i < menu.getMenu().size(); i++) {
                if (menu.getMenu().getItem(i).getTitle().toString().equals("Delete")) {
                    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                }
            }
            idleUntil(() -> panel.adapter.count() == 1);
            List<?> left = (List<?>) TVBro.instance.database.downloadsDao().withStatus(3, null);
            assertEquals("keep.zip", ((DownloadItem) left.get(0)).getFilename());
            activity.onBackPressed();
            assertFalse(panel.isShown());
            assertTrue(button.isFocused());
        }
    }

    @Test
    public void videosButtonOpensTheVideosPanelWithThePageVideos() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example.org/watch"))).setup()) {
            MainActivity activity = started(c);
            WebViewWebEngine engine = (WebViewWebEngine) activity.getRepository().currentTab.getWebEngine();
            JSONObject message = new JSONObject().put("title", "Clip").put("page", "https://video.example.org/watch")
                    .put("videos", new JSONArray().put(new JSONObject().put("url", "https://video.example.org/clip.mp4")
                            .put("type", "video/mp4").put("element", true)));
            engine.mediaListener.onPostMessage(engine.webView, new unnamed.WebMessageData(message.toString()),
                    Uri.parse("https://video.example.org"), true, new unnamed.ReplyProxy(null));
            activity.findViewById(R.id.ibVideos).performClick();
            VideosPanelView panel = MainActivityTest.overlay(activity, VideosPanelView.class);
            assertTrue(panel.isShown());
            assertEquals("https://video.example.org/clip.mp4", ((unnamed.DetectedMedia) panel.entries.get(0)).url);
            // Its first row takes focus, so that Center plays it.
            idle();
            assertTrue(panel.binding.list.getChildAt(0).isFocused());
            activity.onBackPressed();
            assertFalse(panel.isShown());
        }
    }

    @Test
    public void menuKeyFocusesTheMenuWhoseRowOpensTheSendScreen() throws Exception {
        SendStoreStub store = new SendStoreStub();
        store.start();
        try (ServerSocket free = new ServerSocket(0)) {
            RuntimeEnvironment.getApplication().getSharedPreferences("com.sylador.tvwebbrowser_preferences", Context.MODE_PRIVATE)
                    .edit().putInt("send_server_port", free.getLocalPort()).putString("send_store_url", store.url()).commit();
        }
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = started(c);
                        activity.findViewById(R.id.webView).requestFocus();
                        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            LinearLayout rows = (LinearLayout) shownMenu(activity).viewBinding.llMenu;
            assertTrue(rows.getChildAt(0).isFocused());
            menuRow(activity, "Send to TV").performClick();
            TvSendScreenView send = MainActivityTest.overlay(activity, TvSendScreenView.class);
            assertTrue(send.isShown());
            // Hiding it gives focus back to the more button.
            activity.onBackPressed();
            assertFalse(send.isShown());
            assertTrue(activity.findViewById(R.id.ibMore).isFocused());
        } finally {
            store.stop();
        }
    }

    @Test
    public void historyListsRowsUnderDayHeadersAndTheMenuKeyOpensARowMenu() throws InterruptedException {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = started(c);
            long now = System.currentTimeMillis();
            for (long time : new long[] {now - 3 * 24 * 3600_000L, now}) {
                HistoryItem item = new HistoryItem();
                item.setTime(time);
                item.setUrl("https://tv.example.org/" + time);
                item.setTitle(time == now ? "Visited" : "Other");
                TVBro.instance.database.historyDao().insert(item, null);
            }
            menuRow(activity, "History").performClick();
            HistoryScreenView view = MainActivityTest.overlay(activity, HistoryScreenView.class);
            TvScreensTest.waitForRows(view, 2);
            assertEquals(4, view.adapter.itemCount());
            assertTrue(view.adapter.getItem(0) instanceof SectionedListAdapter.Header);
            assertTrue(view.adapter.getItem(2) instanceof SectionedListAdapter.Header);
            RecyclerView list = (RecyclerView) view.binding.recyclerView;
            idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
            HistoryItemViewHolder row = (HistoryItemViewHolder) list.findViewHolderForAdapterPosition(1);
            assertEquals("Visited", ((TextView) row.binding.h).getText().toString());
                        // The first row takes focus once the rows show; the Menu key there opens its menu.
            idleUntil(() -> ((View) row.binding.itemLayout).isFocused());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            assertEquals("Open", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString());
            // The keyboard's search action lists the rows with the typed words.
            EditText search = (EditText) view.binding.etSearch;
            search.setText("other");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("Other", TvScreensTest.waitForRows(view, 1).get(0).getTitle());
        }
    }

    @Test
    public void bookmarksPanelListsTheBookmarksAndARowOpensItsPage() {
        Favorite favorite = new Favorite();
        favorite.setTitle("Saved");
        favorite.setUrl("https://example.org/saved");
        favorite.setParent(0L);
        TVBro.instance.database.favoritesDao().insert(favorite);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = started(c);
            // The page shown is bookmarked from the menu too.
            menuRow(activity, "Add bookmark").performClick();
            idleUntil(() -> TVBro.instance.database.favoritesDao().findByUrl(MainActivity.HOME_PAGE_URL) != null);
            menuRow(activity, "Bookmarks").performClick();
            BookmarksPanelView panel = MainActivityTest.overlay(activity, BookmarksPanelView.class);
            idleUntil(() -> panel.binding.list.findViewHolderForAdapterPosition(1) != null);
            assertTrue(panel.isShown());
            assertTrue(panel.binding.list.findViewHolderForAdapterPosition(0).itemView.isFocused());
            int saved = ((TextView) panel.binding.list.findViewHolderForAdapterPosition(0).itemView).getText().toString().equals("Saved") ? 0 : 1;
            panel.binding.list.findViewHolderForAdapterPosition(saved).itemView.performClick();
            idle();
            assertEquals("https://example.org/saved", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
            assertFalse(panel.isShown());
        }
    }

    @Test
    public void backClosesTheOverlayOnTopFirst() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = started(c);
            menuRow(activity, "History").performClick();
            menuRow(activity, "Find in page").performClick();
            HistoryScreenView history = MainActivityTest.overlay(activity, HistoryScreenView.class);
            TvFindBarView find = MainActivityTest.overlay(activity, TvFindBarView.class);
            assertTrue(find.isShown());
            ((EditText) find.views.query).setText("word");
            WebView page = activity.findViewById(R.id.webView);
            ((WebView.FindListener) org.robolectric.util.ReflectionHelpers.getField(page, "mFindListener")).onFindResultReceived(1, 3, true);
            assertEquals("2/3", ((TextView) find.views.matchesText).getText().toString());
            activity.onBackPressed();
            assertFalse(find.isShown());
            assertTrue(history.isShown());
            menuRow(activity, "Find in page").performClick();
            activity.onBackPressed();
            assertFalse(find.isShown());
            activity.onBackPressed();
            assertFalse(history.isShown());
            assertFalse(activity.isFinishing());
        }
    }

    /** The started TV screen; a TV has no touch screen: its window leaves touch mode, its first view (the action bar's title) has focus. */
    static MainActivity started(ActivityController<MainActivity> c) {
        MainActivity activity = MainActivityTest.started(c);
        assertTrue(((ActionBar) activity.findViewById(R.id.actionBar)).binding.title.requestFocusFromTouch());
        return activity;
    }

    /** The row labelled label of the TV menu, which the more button opens unless it is open. */
    static View menuRow(MainActivity activity, String label) {
        if (shownMenu(activity) == null) {
            activity.findViewById(R.id.ibMore).performClick();
        }
        LinearLayout rows = (LinearLayout) shownMenu(activity).viewBinding.llMenu;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tvLabel);
            if (text != null && text.getText().toString().equals(label)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    private static PopupMenuView shownMenu(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PopupMenuView && content.getChildAt(i).isShown()) {
                return (PopupMenuView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
