package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.DownloadsScreenView;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;
import com.sylador.tvwebbrowser.activity.main.view.SettingsScreenView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import unnamed.DownloadItem;
import unnamed.HistoryItem;

/** On a TV device the menu's entry points show the TV screens. */
@RunWith(RobolectricTestRunner.class)
public class TvScreensTest {

    @Before
    public void tvDevice() {
        // Globals.isTv is read once per run: it is decided here, before the TV mode, so other tests see a phone.
        assertFalse(unnamed.Globals.isTv);
        UiModeManager uiMode = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        shadowOf(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    /** Idles until the history screen lists count entries (under their day headers); the entries. */
    static java.util.List<HistoryItem> waitForRows(HistoryScreenView view, int count) throws InterruptedException {
        java.util.List<HistoryItem> items = new java.util.ArrayList<>();
        for (int i = 0; i < 300 && items.size() != count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
            items.clear();
            for (int p = 0; p < view.adapter.itemCount(); p++) {
                if (view.adapter.getItem(p) instanceof HistoryItem) {
                    items.add((HistoryItem) view.adapter.getItem(p));
                }
            }
        }
        assertEquals(count, items.size());
        return items;
    }

    @Test
    public void downloadsShowTheTvDownloadsScreen() throws InterruptedException {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            DownloadItem item = new DownloadItem();
            item.setTime(1000L);
            item.setFilename("tv.zip");
            item.setUrl("https://files.example.org/tv.zip");
            item.setStatus(3);
            TVBro.instance.database.downloadsDao().insert(item, null);
            activity.onDownloadsClicked();
            DownloadsScreenView view = MainActivityTest.overlay(activity, DownloadsScreenView.class);
            assertTrue(view.isShown());
            for (int i = 0; i < 300 && view.adapter.getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(2);
            }
            assertEquals(1, view.adapter.getItemCount());
            shadowOf(Looper.getMainLooper()).idle();
            // The Menu key on the focused row lists the download's actions by its more button.
            View row = view.list.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(row.findViewById(R.id.llMain).requestFocus());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            assertEquals("Delete", menu.getMenu().getItem(menu.getMenu().size() - 1).getTitle().toString());
            activity.onBackPressed();
            assertFalse(view.isShown());
        }
    }

    @Test
    public void settingsShowTheTvSettingsScreenWithItsRows() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = TvMainScreenTest.started(c);
            TvMainScreenTest.menuRow(activity, "Settings").performClick();
            SettingsScreenView view = MainActivityTest.overlay(activity, SettingsScreenView.class);
            assertTrue(view.isShown());
            SettingsRowsView rows = view.findViewById(R.id.vRows);
            assertEquals("Search", ((TextView) view.findViewById(R.id.tvCategoryTitle)).getText().toString());
            assertFalse(rows.rows.isEmpty());
            // A category shows its page's rows.
            view.pageViews.get(unnamed.PhoneSettingsPages.HOME).performClick();
            assertEquals("Home page", ((TextView) view.findViewById(R.id.tvCategoryTitle)).getText().toString());
            assertTrue(view.pageViews.get(unnamed.PhoneSettingsPages.HOME).isActivated());
            assertFalse(rows.rows.isEmpty());
            activity.onBackPressed();
            assertFalse(view.isShown());
            assertFalse(activity.isFinishing());
        }
    }

}
