package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.sylador.tvwebbrowser.AddressBarTest.type;
import static com.sylador.tvwebbrowser.BookmarksScreenTest.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import com.sylador.tvwebbrowser.activity.main.view.AddressSuggestionsView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView;
import com.sylador.tvwebbrowser.activity.main.view.PhoneMenuSheet;
import com.sylador.tvwebbrowser.activity.main.view.PhoneTabSwitcher;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.TabMenuItem;
import unnamed.TabSwitcherOwner;

/** The phone main screen from the launcher: tabs button and switcher, suggestions, followed links, home page, intent: links, voice. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBrowsingTest {

    private static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup();
    }

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void tabsButtonShowsTheCountAndItsSwitcherSwitchesClosesAndClosesAll() {
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = MainActivityTest.started(c);
            TabMenuItem first = activity.getRepository().currentTab;
            TabMenuItem second = activity.openTab("https://example.org/b");
            TextView button = activity.findViewById(R.id.btnTabs);
            assertEquals("2", button.getText().toString());
            button.performClick();
            PhoneTabSwitcher switcher = MainActivityTest.overlay(activity, PhoneTabSwitcher.class);
            RecyclerView grid = switcher.findViewById(R.id.rvTabs);
            idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
            assertTrue(switcher.isShown());
            assertEquals(2, grid.getAdapter().getItemCount());
            // The shown page was drawn into its card (SuspendBlock kind 13).
            idleUntil(() -> ((TabSwitcherOwner) grid.findViewHolderForAdapterPosition(1)).thumbnail.getDrawable() != null);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertSame(first, activity.getRepository().currentTab);
            assertSame(first.getWebEngine().getView(), activity.findViewById(R.id.webView));
            idleUntil(() -> !switcher.isShown());

            // Closing the shown tab shows the other.
            button.performClick();
            idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
            ((TabSwitcherOwner) grid.findViewHolderForAdapterPosition(0)).closeButton.performClick();
            assertEquals("1", button.getText().toString());
            assertSame(second, activity.getRepository().currentTab);
            button.performClick();
            switcher.findViewById(R.id.btnCloseAll).performClick();
            assertEquals(1, activity.getRepository().tabs.size());
            assertNotSame(first, activity.getRepository().currentTab);
            assertEquals(MainActivity.HOME_PAGE_URL, activity.getRepository().currentTab.getUrl());
        }
    }

    @Test
    public void typedWordsListTheServersSuggestionsAndAPickedOneIsSearched() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/suggest", exchange -> {
            String query = exchange.getRequestURI().getQuery().substring(2);
            byte[] body = ("[\"" + query + "\",[\"" + query + "c\",\"" + query + "d\"]]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/x-suggestions+json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        prefs().edit().putString("search_suggest_url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/suggest?q=[query]").apply();
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = MainActivityTest.started(c);
            AddressSuggestionsView list = activity.findViewById(R.id.lvSuggestions);
            type(activity, "ab");
            idleUntil(list::isShown);
            assertEquals(2, list.getCount());
            assertEquals("abc", list.getItemAtPosition(0));
            list.performItemClick(null, 0, 0);
            WebView page = activity.findViewById(R.id.webView);
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("=abc"));
            assertFalse(list.isShown());

            type(activity, "ab");
            idleUntil(list::isShown);
            type(activity, "");
            assertFalse(list.isShown());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void followedLinksAreKeptWithTheTabAndShownInTheAddressField() {
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = MainActivityTest.started(c);
            EditText field = type(activity, "example.org/a");
            field.onEditorAction(EditorInfo.IME_ACTION_GO);
            WebView page = activity.findViewById(R.id.webView);
            WebViewClient client = shadowOf(page).getWebViewClient();
            for (String link : new String[] {"https://example.org/b", "https://example.org/c"}) {
                assertFalse(client.shouldOverrideUrlLoading(page, MainActivityTest.request(link, true)));
                client.onPageStarted(page, link, null);
                shadowOf(page).pushEntryToHistory(link);
                shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Page");
            }
            assertEquals("https://example.org/c", field.getText().toString());
            c.recreate();
            MainActivity again = MainActivityTest.started(c);
            assertEquals("https://example.org/c", again.getRepository().currentTab.getUrl());
            assertEquals("https://example.org/c", ((EditText) again.findViewById(R.id.etAddress)).getText().toString());
        }
    }

    @Test
    public void customHomePageOpensAtStartAndInANewTab() {
        prefs().edit().putString("home_page_mode", "CUSTOM").putString("home_page", "https://home.example.org/").apply();
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = MainActivityTest.started(c);
            assertEquals("https://home.example.org/", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            MainActivityTest.overlay(activity, PhoneMenuSheet.class).findViewById(R.id.llNewTab).performClick();
            assertEquals(2, activity.getRepository().tabs.size());
            assertEquals("https://home.example.org/", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void intentLinkToTheAppsOwnScreenStartsNothingOfTheApp() {
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            String link = "intent:#Intent;component=com.sylador.tvwebbrowser/.activity.PictureInPictureActivity;end";
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, MainActivityTest.request(link, true)));
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(started);
            assertNull(started.getComponent());
            assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
            assertNull(activity.getPackageManager().resolveActivity(started, 0));
        }
    }

    @Test
    public void bookmarksVoiceButtonAsksForSpeech() {
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = MainActivityTest.started(c);
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            MainActivityTest.overlay(activity, PhoneMenuSheet.class).findViewById(R.id.llBookmarks).performClick();
            View voice = MainActivityTest.overlay(activity, PhoneBookmarksView.class).findViewById(R.id.ibVoice);
            voice.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent asked = shadowOf(activity).getNextStartedActivity();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        }
    }
}
