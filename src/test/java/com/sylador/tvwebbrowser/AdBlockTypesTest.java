package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.AdBlockEngineManager;

/** The request types of filter rules (ContentTypes' table) against the types of the page's requests. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockTypesTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static boolean loads(WebView page, String pageUrl, String url) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, pageUrl, null);
        return client.shouldInterceptRequest(page, MainActivityTest.request(url, false)) == null;
    }

    @Test
    public void ruleTypesDecideWhichRequestsOfThePageAreBlocked() throws Exception {
        byte[] list = ("||ads.example^$script\n||fonts.example^$font,stylesheet\n||pop.example^$popup\n"
                + "||media.example^$~image\n||any.example^\n@@||safe.example^$document\n").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.txt", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(list);
            }
        });
        server.start();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView page = MainActivityTest.started(c).findViewById(R.id.webView);
            for (int i = 0; i < 500 && !TVBro.instance.stateFlow.getValue().isOpen(); i++) {
                Thread.sleep(10);
            }
            AdBlockEngineManager manager = TVBro.instance.adBlock;
            manager.getListStore().custom = "http://127.0.0.1:" + server.getAddress().getPort() + "/list.txt";
            assertTrue(manager.downloadList("custom", true));

            assertFalse(loads(page, "https://news.example/", "https://ads.example/a.js"));
            assertTrue(loads(page, "https://news.example/", "https://ads.example/a.png"));
            assertFalse(loads(page, "https://news.example/", "https://fonts.example/f.woff2"));
            assertFalse(loads(page, "https://news.example/", "https://fonts.example/f.css"));
            assertTrue(loads(page, "https://news.example/", "https://fonts.example/f.js"));
            // A page's requests are never popups.
            assertTrue(loads(page, "https://news.example/", "https://pop.example/p"));
            assertFalse(loads(page, "https://news.example/", "https://media.example/v.mp4"));
            assertTrue(loads(page, "https://news.example/", "https://media.example/i.gif"));
            assertFalse(loads(page, "https://news.example/", "https://any.example/x"));
            // A document exception lets every request of its pages through.
            assertTrue(loads(page, "https://safe.example/", "https://any.example/x"));
        }
    }
}
