package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import unnamed.Bookmark;
import unnamed.Favorite;
import unnamed.FavoritesDao;
import unnamed.HomePageJsInterface;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FavoritesTest.ScriptsWebView.class)
public class FavoritesTest {

    /** Keeps every script the app runs in a page (the shadow keeps only the last). */
    @Implements(WebView.class)
    public static class ScriptsWebView extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Test
    public void dialogAddsFavoritesThatTheHomePageListsInOrder() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            FavoritesDao dao = TVBro.instance.database.favoritesDao();

            add(activity, "First", "https://example.org/first");
            BookmarksScreenTest.idleUntil(() -> dao.getHomePage().size() == 1);
            // A typed address without a scheme is stored as https.
            add(activity, "Second", "example.org/second");
            BookmarksScreenTest.idleUntil(() -> dao.getHomePage().size() == 2);
            List<Favorite> home = dao.getHomePage();
            assertEquals("https://example.org/second", home.get(1).getUrl());
            assertEquals(0, home.get(0).getOrder());
            assertEquals(1, home.get(1).getOrder());
            assertTrue(home.get(1).getHomePageBookmark());
            // On the home page, not in the bookmarks' top folder.
            assertTrue(dao.getChildren(0L).isEmpty());

            // The home page asks for its links and gets them in their order.
            ScriptsWebView scripts = Shadow.extract(page);
            HomePageJsInterface homePage = (HomePageJsInterface) scripts.getJavascriptInterface("TVBroHome");
            homePage.requestLinks();
            BookmarksScreenTest.idle(50);
            // JSON may write "/" as "\\/".
            String links = rendered(scripts).replace("\\/", "/");
            assertTrue(links, links.startsWith("renderLinks('HOME_PAGE', "));
            assertTrue(links, links.indexOf("\"https://example.org/first\"") < links.indexOf("\"https://example.org/second\""));
            // Any other page gets nothing.
            activity.loadUrl("https://example.org/other");
            scripts.scripts.clear();
            homePage.requestLinks();
            BookmarksScreenTest.idle(50);
            assertNull(rendered(scripts));
        }
    }

    @Test
    public void editWithAnEmptyUrlIsRefused() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            FavoritesDao dao = TVBro.instance.database.favoritesDao();
            add(activity, "Kept", "https://example.org/kept");
            BookmarksScreenTest.idleUntil(() -> dao.getHomePage().size() == 1);
            Favorite stored = dao.getHomePage().get(0);

            Bookmark edited = new Bookmark();
            edited.setId(stored.getId());
            edited.setTitle(stored.getTitle());
            edited.setUrl(stored.getUrl());
            edited.setHomePageBookmark(true);
            activity.showAddFavoriteDialog(edited);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            Button done = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            EditText url = dialog.findViewById(R.id.etUrl);
            assertEquals("https://example.org/kept", url.getText().toString());
            assertTrue(done.isEnabled());
            url.setText("  ");
            assertFalse(done.isEnabled());
            // Done on the keyboard does not save either.
            url.onEditorAction(EditorInfo.IME_ACTION_DONE);
            BookmarksScreenTest.idle(100);
            assertTrue(dialog.isShowing());
            assertEquals("https://example.org/kept", dao.getById(stored.getId()).getUrl());
        }
    }

    /** Adds a new favorite through the dialog. */
    private static void add(MainActivity activity, String title, String url) {
        activity.showAddFavoriteDialog(new Bookmark());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.etUrl)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The renderLinks script run in the page, or null. */
    private static String rendered(ScriptsWebView page) {
        for (String script : page.scripts) {
            if (script.startsWith("renderLinks(")) {
                return script;
            }
        }
        return null;
    }
}
