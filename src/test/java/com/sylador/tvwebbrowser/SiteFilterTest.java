package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.SiteInfo;

@RunWith(RobolectricTestRunner.class)
public class SiteFilterTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // The kids mode's state is kept per process: the next test's comes from its own settings.
        unnamed.ParentalControl.instance = null;
    }

    /** Serves list at http://127.0.0.1:port/sites.txt. */
    private String serve(String list) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sites.txt", exchange -> {
            byte[] body = list.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sites.txt";
    }

    /** Whether the tab's engine lets the page at url load (a page's resource when url names a file). */
    private static boolean loads(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        boolean loads = client.shouldInterceptRequest(view, MainActivityTest.request(url, !url.endsWith(".js"))) == null;
        idle();
        return loads;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void hostOnAListIsBlockedUntilAllowedForAnHour() throws Exception {
        // Kids mode (a PIN set) filters with its list URL; no preset category is chosen.
        TVBro app = TVBro.instance;
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("pin_hash", "x").putString("kids_site_categories", "")
                .putString("kids_site_list_url", serve("# sites\nkids.example\n")).commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView view = MainActivityTest.started(c).findViewById(R.id.webView);
            for (int i = 0; i < 500 && app.filterService().getFilter() == null; i++) {
                Thread.sleep(10);
            }
            assertNotNull(app.filterService().getFilter());
            assertTrue(loads(view, "https://news.example/"));

            // The list's domain blocks its subdomains too; the page asks whether to allow the site.
            assertTrue(!loads(view, "https://www.kids.example/a"));
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(ask);
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            AlertDialog howLong = ShadowAlertDialog.getLatestAlertDialog();
            ListView items = (ListView) shadowOf(howLong).getView();
            assertEquals("For one hour", items.getAdapter().getItem(0));
            long before = System.currentTimeMillis();
            items.performItemClick(items, 0, 0);

            for (int i = 0; i < 300 && !"https://www.kids.example/a".equals(shadowOf(view).getLastLoadedUrl()); i++) {
                idle();
                Thread.sleep(5);
            }
            assertEquals("https://www.kids.example/a", shadowOf(view).getLastLoadedUrl());
            assertTrue(loads(view, "https://www.kids.example/a"));
            SiteInfo site = app.database.hostsDao().findByHostName("kids.example");
            assertNotNull(site);
            long until = site.getAllowedUntil();
            assertTrue(until >= before + 3_600_000L && until <= System.currentTimeMillis() + 3_600_000L);
            assertNull(app.database.hostsDao().findByHostName("www.kids.example"));
        }
    }

    @Test
    public void openingKidsModeFromTheSettingsBlocksAListedHostAtOnceAndLeavingItUnblocksIt() throws Exception {
        // Kids mode is off, with no preset category.
        TVBro app = TVBro.instance;
        android.content.SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        prefs.edit().putString("kids_site_categories", "").commit();
        unnamed.ParentalControl.instance = null;
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView view = activity.findViewById(R.id.webView);
            // The list is named after the start: kids mode opens with its list not downloaded yet.
            prefs.edit().putString("kids_site_list_url", serve("kids.example\n")).commit();
            android.view.ViewGroup content = activity.findViewById(android.R.id.content);
            android.app.Dialog choose = KidsModeTest.setUpKidsMode(activity, content);
            KidsModeTest.enter(choose, "1357");
            KidsModeTest.enter(choose, "1357");
            SettingsScreenTest.row(content, "Open kids mode").performClick();
            for (int i = 0; i < 300 && loads(view, "https://kids.example/ad.js"); i++) {
                Thread.sleep(10);
            }
            assertTrue(!loads(view, "https://kids.example/ad.js"));
            assertTrue(loads(view, "https://news.example/ad.js"));
            // The PIN asked by the menu's settings ends kids mode: the host loads again.
            activity.onSettingsClicked();
            KidsModeTest.enter(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "1357");
            for (int i = 0; i < 300 && !loads(view, "https://kids.example/ad.js"); i++) {
                Thread.sleep(10);
            }
            assertTrue(loads(view, "https://kids.example/ad.js"));
        }
    }
}
