package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.OpenSearchDiscovery;

/** Search engine discovery: a custom search url's site gives its OpenSearch template. */
@RunWith(RobolectricTestRunner.class)
public class OpenSearchTest {
    private HttpServer site;

    /** Serves the pages by path (query ignored); other paths are not found. */
    private String serve(Map<String, String> pages) throws IOException {
        site = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        site.createContext("/", exchange -> {
            String page = pages.get(exchange.getRequestURI().getPath());
            byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", page != null && page.startsWith("<?xml")
                    ? "application/opensearchdescription+xml" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        return "http://127.0.0.1:" + site.getAddress().getPort();
    }

    @After
    public void stop() {
        site.stop(0);
    }

    private static String discover(String searchUrl) throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivityTest.started(c);
            return new OpenSearchDiscovery().discover(searchUrl);
        }
    }

    @Test
    public void theSearchPagesOpenSearchLinkGivesItsHtmlTemplateWithQueryAndDefaults() throws Exception {
        Map<String, String> pages = new HashMap<>();
        pages.put("/", "<html><head><title>Home</title></head></html>");
        pages.put("/search", "<html><head><LINK type=\"application/opensearchdescription+xml\" rel=\"search\" href=\"/osd.xml\" title=\"Site\"></head></html>");
        pages.put("/osd.xml", "<?xml version=\"1.0\"?><OpenSearchDescription xmlns=\"http://a9.com/-/spec/opensearch/1.1/\">"
                + "<Url type=\"application/x-suggestions+json\" template=\"/suggest?q={searchTerms}\"/>"
                + "<Url type=\"text/html\" template=\"/search?q={searchTerms}&amp;n={count}&amp;p={startPage?}\"/>"
                + "</OpenSearchDescription>");
        String base = serve(pages);
        assertEquals(base + "/search?q=[query]&n=10&p=", discover(base + "/search?q=[query]"));
    }

    @Test
    public void withoutLinksTheRootDescriptionIsReadAndItsParamsJoinTheTemplate() throws Exception {
        Map<String, String> pages = new HashMap<>();
        pages.put("/opensearch.xml", "<?xml version=\"1.0\"?><OpenSearchDescription>"
                + "<Url type=\"text/html\" method=\"post\" template=\"/find\">\n"
                + "  <Param name=\"q\" value=\"{searchTerms}\"/>\n  <Param name=\"lang\" value=\"{language}\"/>\n</Url>"
                + "</OpenSearchDescription>");
        String base = serve(pages);
        assertEquals(base + "/find?q=[query]&lang=*", discover(base + "/s?q=[query]"));
    }
}
