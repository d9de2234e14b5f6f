package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.BookmarkEntry;
import unnamed.Favorite;
import unnamed.FavoritesDao;

@RunWith(RobolectricTestRunner.class)
public class BookmarksScreenTest {

    @Test
    public void menuBookmarksThePageAndTheScreenListsAndOpensIt() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            activity.loadUrl("https://example.org/saved");
            FavoritesDao dao = TVBro.instance.database.favoritesDao();

            activity.onBookmarkClicked();
            idleUntil(() -> dao.findByUrl("https://example.org/saved") != null);
            Favorite stored = dao.findByUrl("https://example.org/saved");
            assertEquals(Long.valueOf(0L), stored.getParent());
            assertFalse(stored.getHomePageBookmark());
            // A second click does not store the page twice.
            activity.onBookmarkClicked();
            idle(300);
            assertEquals(1, dao.getChildren(0L).size());

            activity.loadUrl("https://example.org/other");
            activity.onBookmarksClicked();
            PhoneBookmarksView view = bookmarksView(activity);
            idleUntil(() -> !view.adapter.items.isEmpty()
                    && view.binding.rvItems.findViewHolderForAdapterPosition(0) != null);
            assertTrue(view.isShown());
            List<?> items = view.adapter.items;
            assertEquals(1, items.size());
            assertEquals("https://example.org/saved", ((BookmarkEntry) items.get(0)).tab.getUrl());

            view.binding.rvItems.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle(300);
            assertEquals("https://example.org/saved", shadowOf(page).getLastLoadedUrl());
            assertEquals(View.GONE, view.getVisibility());

            activity.onBookmarksClicked();
            idle(100);
            assertEquals(View.VISIBLE, view.getVisibility());
            activity.onBackPressed();
            idle(300);
            assertEquals(View.GONE, view.getVisibility());
        }
    }

    @Test
    public void thisPageRowAddsThePageOnceThenEditsItAndTheFormWantsAUrl() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            activity.loadUrl("https://example.org/here");
            FavoritesDao dao = TVBro.instance.database.favoritesDao();
            activity.onBookmarksClicked();
            PhoneBookmarksView view = bookmarksView(activity);
            idleUntil(() -> view.binding.flThisPage.getVisibility() == View.VISIBLE);
            assertTrue(view.adapter.items.isEmpty());

            view.binding.llThisPage.performClick();
            idleUntil(() -> view.adapter.items.size() == 1);
            Favorite stored = dao.findByUrl("https://example.org/here");
            // The page has no title, so its url is the bookmark's title.
            assertEquals("https://example.org/here", stored.getTitle());

            // Now the page is a bookmark: the row edits it instead of adding it again.
            view.binding.llThisPage.performClick();
            idleUntil(() -> view.binding.svForm.getVisibility() == View.VISIBLE);
            assertEquals("https://example.org/here", view.binding.etUrl.getText().toString());
            assertEquals(1, dao.getChildren(0L).size());

            view.binding.etName.setText("Renamed");
            view.binding.etUrl.setText("   ");
            view.binding.btnSave.performClick();
            idle(300);
            assertTrue(view.binding.etUrl.hasFocus());
            assertEquals("https://example.org/here", dao.getById(stored.getId()).getTitle());
            assertNull(dao.findByUrl("   "));

            view.binding.etUrl.setText("https://example.org/there");
            view.binding.btnSave.performClick();
            idleUntil(() -> view.binding.svForm.getVisibility() == View.GONE);
            assertEquals("Renamed", dao.getById(stored.getId()).getTitle());
            assertEquals("https://example.org/there", dao.getById(stored.getId()).getUrl());
        }
    }

    static PhoneBookmarksView bookmarksView(MainActivity activity) {
        return MainActivityTest.overlay(activity, PhoneBookmarksView.class);
    }

    /** Runs the main looper until condition holds, for at most 10 s (the database work runs on other threads). */
    static void idleUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            idle(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idle(int millis) {
        for (int i = 0; i < millis / 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
