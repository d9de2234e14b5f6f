package com.sylador.tvwebbrowser;

import static com.sylador.tvwebbrowser.BookmarksImportTest.clickSheetRow;
import static com.sylador.tvwebbrowser.BookmarksImportTest.favorite;
import static com.sylador.tvwebbrowser.BookmarksImportTest.row;
import static com.sylador.tvwebbrowser.BookmarksScreenTest.idle;
import static com.sylador.tvwebbrowser.BookmarksScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
import unnamed.FavoritesDao;
import unnamed.HomePageJsInterface;
import unnamed.ResultKt;

/** The home page's favorites, with the test playing the page's script: it calls TVBroHome and reads renderLinks. */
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
    public void firstTabShowsTheAppsOwnHomePageWithItsFavoritesInOrder() throws IOException {
        seedTwo();
        ResultKt.appContext.prefs.edit().putString("search_engine", "duckduckgo").apply();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            ScriptsWebView shadow = Shadow.extract(page);
            assertEquals(MainActivity.HOME_PAGE_URL, shadow.getLastLoadedUrl());

            // The page comes from the app's assets; its script asks for its links and renders them.
            WebResourceResponse html = shadow.getWebViewClient().shouldInterceptRequest(page,
                    MainActivityTest.request(MainActivity.HOME_PAGE_URL, true));
            assertEquals("text/html", html.getMimeType());
            assertTrue(text(html).contains("<script src=\"home.js\"></script>"));
            String script = text(shadow.getWebViewClient().shouldInterceptRequest(page,
                    MainActivityTest.request(MainActivity.HOME_PAGE_URL + "home.js", false)));
            assertTrue(script.contains("TVBroHome.requestLinks();"));
            assertTrue(script.contains("function renderLinks(mode, links)"));
            assertTrue(script.contains("function applySearchEngine(url, name)"));

            String links = linksWhen(shadow, l -> l.contains("\"title\":\"Second\""));
            assertTrue(links, links.startsWith("renderLinks('HOME_PAGE', [{"));
            assertTrue(links, links.indexOf("\"title\":\"First\"") < links.indexOf("\"title\":\"Second\""));
            assertTrue(links, links.contains("\"url\":\"https://example.org/second\""));
            // The search field searches with the chosen engine's template.
            assertTrue(links, links.contains("applySearchEngine(\"https://duckduckgo.com/?q=[query]\", "));

            // A page of another host gets no links and no dialog.
            activity.loadUrl("https://example.org/other");
            assertNull(links(shadow, homePage(shadow)));
            homePage(shadow).addFavorite();
            idle(50);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void addTileStoresAFavoriteAfterTheOthersAndThePageGetsItWithoutARestart() {
        FavoritesDao dao = seedTwo();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            ScriptsWebView shadow = Shadow.extract(MainActivityTest.started(c).findViewById(R.id.webView));
            linksWhen(shadow, l -> l.contains("\"title\":\"Second\""));
            int reloads = shadow.getReloadInvocations();

            homePage(shadow).addFavorite();
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.etTitle)).setText("Third");
            // A typed address without a scheme is stored as https.
            ((EditText) dialog.findViewById(R.id.etUrl)).setText("example.org/third");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> dao.getHomePage().size() == 3);
            assertEquals("https://example.org/third", dao.getHomePage().get(2).getUrl());
            assertEquals(2, dao.getHomePage().get(2).getOrder());

            // The home page shown is loaded again, and its script asks again.
            idleUntil(() -> shadow.getReloadInvocations() > reloads);
            String links = linksWhen(shadow, l -> l.contains("\"title\":\"Third\""));
            assertTrue(links, links.indexOf("\"title\":\"Second\"") < links.indexOf("\"title\":\"Third\""));
        }
    }

    @Test
    public void tileEditsTheTitleOfOneAndDeletesAnother() {
        FavoritesDao dao = seedTwo();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            ScriptsWebView shadow = Shadow.extract(MainActivityTest.started(c).findViewById(R.id.webView));
            long first = dao.getHomePage().get(0).getId();

            AlertDialog edit = choose(shadow, 0, 0);
            EditText url = edit.findViewById(R.id.etUrl);
            Button done = edit.getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("https://example.org/first", url.getText().toString());
            // Without a url neither Done nor the keyboard's Done saves.
            url.setText("  ");
            assertFalse(done.isEnabled());
            url.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idle(100);
            assertTrue(edit.isShowing());
            url.setText("https://example.org/first");
            ((EditText) edit.findViewById(R.id.etTitle)).setText("Renamed");
            done.performClick();
            idleUntil(() -> "Renamed".equals(dao.getById(first).getTitle()));

            choose(shadow, 1, 1);
            linksWhen(shadow, l -> l.contains("\"title\":\"Renamed\"") && !l.contains("Second"));
        }
    }

    @Test
    public void bookmarkMovedToTheHomePageFolderReachesTheShownHomePage() {
        FavoritesDao dao = TVBro.instance.database.favoritesDao();
        dao.insert(favorite("Kept", "https://example.org/kept", 0L, false, 0));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            ScriptsWebView shadow = Shadow.extract(activity.findViewById(R.id.webView));
            assertTrue(links(shadow, homePage(shadow)).startsWith("renderLinks('HOME_PAGE', [])"));

            activity.onBookmarksClicked();
            PhoneBookmarksView view = BookmarksScreenTest.bookmarksView(activity);
            idleUntil(() -> row(view, "Kept") != null);
            assertTrue(row(view, "Kept").performLongClick());
            clickSheetRow(activity, "Move to folder");
            idleUntil(() -> row(view, "Home page") != null);
            row(view, "Home page").performClick();
            linksWhen(shadow, l -> l.contains("\"url\":\"https://example.org/kept\""));
        }
    }

    /** Two favorites on the home page, First then Second. */
    private static FavoritesDao seedTwo() {
        FavoritesDao dao = TVBro.instance.database.favoritesDao();
        dao.insert(favorite("First", "https://example.org/first", 0L, true, 0));
        dao.insert(favorite("Second", "https://example.org/second", 0L, true, 1));
        return dao;
    }

    private static HomePageJsInterface homePage(ScriptsWebView page) {
        return (HomePageJsInterface) page.getJavascriptInterface("TVBroHome");
    }

    /** Asks for the links as the page's script does; the scripts the app runs in the page ("/" unescaped), or null. */
    private static String links(ScriptsWebView page, HomePageJsInterface homePage) {
        page.scripts.clear();
        homePage.requestLinks();
        idle(50);
        return page.scripts.isEmpty() ? null : String.join("\n", page.scripts).replace("\\/", "/");
    }

    /** The links the page gets once they hold what done checks (the favorites are read again off the main thread). */
    private static String linksWhen(ScriptsWebView page, java.util.function.Predicate<String> done) {
        String[] links = new String[1];
        idleUntil(() -> (links[0] = links(page, homePage(page))) != null && done.test(links[0]));
        return links[0];
    }

    /** A tile's edit button for the favorite at index, then the item (0 edit, 1 delete); the dialog shown after. */
    private static AlertDialog choose(ScriptsWebView page, int index, int item) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        homePage(page).editFavorite(index);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = (ListView) shadowOf(menu).getView();
        items.performItemClick(items, item, item);
        idle(50);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(WebResourceResponse response) throws IOException {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }
}
