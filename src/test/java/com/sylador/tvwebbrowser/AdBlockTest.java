package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.sylador.tvwebbrowser.activity.main.view.PhoneSettingsView;
import unnamed.AdBlockEngineManager;
import unnamed.EngineConfig;
import unnamed.SiteInfo;
import unnamed.WebJsInterface;

@RunWith(RobolectricTestRunner.class)
public class AdBlockTest {
    private HttpServer server;
    private final AtomicInteger notModified = new AtomicInteger();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        if (GivenListsApp.server != null) {
            GivenListsApp.server.stop(0);
            GivenListsApp.server = null;
        }
    }

    /**
     * The app of a user whose lists.json, before the start, names the custom list at a local server (not downloaded
     * yet) and keeps EasyList's state, updated now, with its file given here (the list is off).
     */
    public static class GivenListsApp extends TestTVBro {
        static HttpServer server;

        @Override
        public void onCreate() {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            byte[] list = "||ads.example^\n".getBytes(StandardCharsets.UTF_8);
            server.createContext("/list.txt", exchange -> {
                exchange.sendResponseHeaders(200, list.length);
                exchange.getResponseBody().write(list);
                exchange.close();
            });
            server.start();
            File dir = new File(getFilesDir(), "adblock");
            write(new File(dir, "lists.json"), "{\"enabled\":[],\"custom\":\"http://127.0.0.1:" + server.getAddress().getPort()
                    + "/list.txt\",\"lists\":{\"easylist\":{\"updated\":" + System.currentTimeMillis() + "}}}");
            write(new File(dir, "lists/easylist.txt"), "[Adblock Plus 2.0]\n! Title: EasyList\n||tracker.example^\n##.ad\n");
            super.onCreate();
        }
    }

    /** The enabled lists that lists.json keeps; null while it is being written. */
    private static String enabledLists(AdBlockEngineManager manager) {
        try {
            return new JSONObject(new String(Files.readAllBytes(manager.getListStore().file.toPath()), StandardCharsets.UTF_8))
                    .getJSONArray("enabled").toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    @Config(application = GivenListsApp.class)
    public void theSweepAtTheStartDownloadsAListThatIsMissing() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView page = MainActivityTest.started(c).findViewById(R.id.webView);
            BookmarksScreenTest.idleUntil(() -> TVBro.instance.adBlock.engine != null);
            assertFalse(loads(page, "https://news.example/", "https://ads.example/x.js"));
            assertTrue(TVBro.instance.adBlock.listFile("custom").exists());
        }
    }

    @Test
    @Config(application = GivenListsApp.class)
    public void aCatalogueListSwitchedOnIsEnabledAndUsedAndOffIsDropped() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            AdBlockEngineManager manager = TVBro.instance.adBlock;
            BookmarksScreenTest.idleUntil(() -> manager.engine != null);
            activity.onSettingsClicked();
            PhoneSettingsView settings = SettingsScreenTest.settingsView(activity);
            SettingsScreenTest.row(settings.findViewById(R.id.llCategories), "Ad blocking").performClick();
            ViewGroup rows = settings.findViewById(R.id.vRows);
            assertTrue(SettingsScreenTest.row(rows, "EasyPrivacy").isShown());
            View easyList = SettingsScreenTest.row(rows, "EasyList");
            assertFalse(((SwitchCompat) easyList.findViewById(R.id.swValue)).isChecked());

            // On: kept among the enabled lists; its file is given and not due, so it is built in without a download.
            easyList.performClick();
            TextView summary = easyList.findViewById(R.id.tvSummary);
            BookmarksScreenTest.idleUntil(() -> "2 filters".contentEquals(summary.getText()));
            assertTrue(((SwitchCompat) easyList.findViewById(R.id.swValue)).isChecked());
            BookmarksScreenTest.idleUntil(() -> "[\"easylist\"]".equals(enabledLists(manager)));
            assertFalse(loads(page, "https://news.example/", "https://tracker.example/t.js"));

            // Off: dropped from the enabled lists and from the engine.
            easyList.performClick();
            BookmarksScreenTest.idleUntil(() -> loads(page, "https://news.example/", "https://tracker.example/t.js"));
            BookmarksScreenTest.idleUntil(() -> "[]".equals(enabledLists(manager)));
            assertFalse(loads(page, "https://news.example/", "https://ads.example/x.js"));
        }
    }

    /** Serves list at http://127.0.0.1:port/list.txt with an ETag; a request that sends it back gets 304. */
    private String serve(String list) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.txt", exchange -> {
            if ("\"v1\"".equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                notModified.incrementAndGet();
                exchange.sendResponseHeaders(304, -1);
            } else {
                byte[] body = list.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("ETag", "\"v1\"");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/list.txt";
    }

    /** Waits for the app's start to have loaded the engine, then sets the list as the custom list and updates it, as settings do. */
    private AdBlockEngineManager loaded(String list) throws Exception {
        for (int i = 0; i < 500 && !TVBro.instance.stateFlow.getValue().isOpen(); i++) {
            Thread.sleep(10);
        }
        assertTrue(TVBro.instance.stateFlow.getValue().isOpen());
        AdBlockEngineManager manager = TVBro.instance.adBlock;
        manager.getListStore().custom = serve(list);
        assertTrue(manager.downloadList("custom", true));
        return manager;
    }

    /** Whether the page's engine lets the page at pageUrl load url. */
    private static boolean loads(WebView page, String pageUrl, String url) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, pageUrl, null);
        return client.shouldInterceptRequest(page, MainActivityTest.request(url, false)) == null;
    }

    private static void refresh(AdBlockEngineManager manager) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> manager.refreshLists(continuation));
    }

    @Test
    public void customListBlocksAdRequestsAndHidesElementsOfThePage() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            loaded("[Adblock Plus 2.0]\n! Title: Test list\n||ads.example^\n##.banner\n");
            assertFalse(loads(page, "https://news.example/", "https://ads.example/x.js"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, activity.getRepository().currentTab.getBlockedAds());
            assertTrue(loads(page, "https://news.example/", "https://news.example/"));
            WebJsInterface js = (WebJsInterface) shadowOf(page).getJavascriptInterface("TVBroAdBlock");
            JSONObject styles = new JSONObject(js.styles("https://news.example/", false));
            assertTrue(styles.getBoolean("generic"));
            assertEquals(".banner{display:none!important}\n", js.generic("https://news.example/", false, "story banner", "top"));
            assertEquals("", js.generic("https://news.example/", false, "story", "top"));
        }
    }

    @Test
    public void savedEngineIsReusedAtTheNextStartUntilAListChanges() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivityTest.started(c);
            AdBlockEngineManager manager = loaded("||ads.example^\n");
            File engineFile = manager.getEngineFile();
            assertTrue(engineFile.exists());
            engineFile.setLastModified(1_000_000L);

            AdBlockEngineManager next = new AdBlockEngineManager(manager.getBaseDir(), manager.getScope(), manager.getPrefs(), () -> EngineConfig.DEFAULT);
            refresh(next);
            assertNotNull(next.engine);
            assertEquals(1_000_000L, engineFile.lastModified());
            assertTrue(next.engine.matchRequest("https://ads.example/x.js", "ads.example", "https://news.example/", "news.example", 1) >= 0);
            assertEquals(-1, next.engine.matchRequest("https://news.example/x.js", "news.example", "https://news.example/", "news.example", 1));

            // A changed list file makes the saved engine stale: it is built again from the lists.
            File list = manager.listFile("custom");
            Files.write(list.toPath(), "||tracker.example^\n".getBytes(StandardCharsets.UTF_8));
            list.setLastModified(2_000_000L);
            AdBlockEngineManager third = new AdBlockEngineManager(manager.getBaseDir(), manager.getScope(), manager.getPrefs(), () -> EngineConfig.DEFAULT);
            refresh(third);
            assertNotEquals(1_000_000L, engineFile.lastModified());
            assertEquals(-1, third.engine.matchRequest("https://ads.example/x.js", "ads.example", "https://news.example/", "news.example", 1));
            assertTrue(third.engine.matchRequest("https://tracker.example/t.gif", "tracker.example", "https://news.example/", "news.example", 2) >= 0);
        }
    }

    @Test
    public void adBlockOffForTheHostLetsItsRequestsThrough() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView page = MainActivityTest.started(c).findViewById(R.id.webView);
            loaded("||ads.example^\n");
            SiteInfo site = new SiteInfo();
            site.setHostName("news.example");
            site.setAdblock(false);
            TVBro.instance.database.hostsDao().insert(site);
            assertTrue(loads(page, "https://news.example/", "https://ads.example/x.js"));
            assertFalse(loads(page, "https://blog.example/", "https://ads.example/x.js"));
        }
    }

    @Test
    public void exceptionsPartyTypeAndDomainOptionsDecide() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView page = MainActivityTest.started(c).findViewById(R.id.webView);
            loaded("||ads.example^\n@@||ads.example/ok.js\n||cdn.example^$third-party\n/banner/*.gif$image\n"
                    + "||track.example^$domain=news.example|~sub.news.example\n||adserver.example^$important\n"
                    + "@@||adserver.example^\n|https://pop.example/start|\n");
            assertFalse(loads(page, "https://news.example/", "https://ads.example/x.js"));
            assertTrue(loads(page, "https://news.example/", "https://ads.example/ok.js"));
            assertFalse(loads(page, "https://news.example/", "https://cdn.example/lib.js"));
            assertTrue(loads(page, "https://www.cdn.example/", "https://cdn.example/lib.js"));
            assertFalse(loads(page, "https://news.example/", "https://img.example/banner/big/a.gif"));
            assertTrue(loads(page, "https://news.example/", "https://img.example/banner/big/a.js"));
            assertFalse(loads(page, "https://news.example/", "https://track.example/p"));
            assertTrue(loads(page, "https://sub.news.example/", "https://track.example/p"));
            assertTrue(loads(page, "https://blog.example/", "https://track.example/p"));
            assertFalse(loads(page, "https://news.example/", "https://adserver.example/a.js"));
            assertFalse(loads(page, "https://news.example/", "https://pop.example/start"));
            assertTrue(loads(page, "https://news.example/", "https://pop.example/start/x"));
        }
    }

    @Test
    public void hidingRulesFollowTheirDomainsAndExceptions() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView page = MainActivityTest.started(c).findViewById(R.id.webView);
            loaded("news.example##.promo\n~blog.example##div > .ad\nnews.example#@#.banner\n##.banner\n");
            WebJsInterface js = (WebJsInterface) shadowOf(page).getJavascriptInterface("TVBroAdBlock");
            shadowOf(page).getWebViewClient().onPageStarted(page, "https://news.example/", null);
            String css = new JSONObject(js.styles("https://news.example/", false)).getString("css");
            assertTrue(css, css.contains(".promo"));
            assertTrue(css, css.contains("div > .ad"));
            assertEquals("", js.generic("https://news.example/", false, "banner", ""));

            shadowOf(page).getWebViewClient().onPageStarted(page, "https://blog.example/", null);
            css = new JSONObject(js.styles("https://blog.example/", false)).getString("css");
            assertFalse(css, css.contains(".promo"));
            assertFalse(css, css.contains(".ad"));
            assertEquals(".banner{display:none!important}\n", js.generic("https://blog.example/", false, "banner", ""));
        }
    }

    @Test
    public void unchangedListAnswersNotModifiedAndKeepsTheList() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivityTest.started(c);
            AdBlockEngineManager manager = loaded("||ads.example^\n");
            File list = manager.listFile("custom");
            long length = list.length();
            assertTrue(manager.downloadList("custom", true));
            assertEquals(1, notModified.get());
            assertEquals(length, list.length());
            assertNotNull(manager.engine);
            server.stop(0);
            server = null;
            // A failed update is counted, and the list and engine stay.
            assertFalse(manager.downloadList("custom", true));
            assertEquals(1, manager.getListStore().get("custom").failures);
            assertTrue(list.exists());
            assertNotNull(manager.engine);
        }
    }
}
