package updatefeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's update feed, whose server can't be had: on 127.0.0.1 it serves the feed of the version
 * published last, a JSON object {versionCode, versionName, url}, at /feed.json (404 while none is published), and at
 * its url, /files/&lt;name&gt;, that version's file. Start it with start(), publish a version with publish(), point the
 * setting update_feed_url at feedUrl(), stop it with stop().
 */
public final class UpdateFeedStub {
    private HttpServer server;
    private volatile JSONObject feed;
    private volatile String fileName;
    private volatile byte[] file;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String feedUrl() {
        return base() + "/feed.json";
    }

    /** Offers the version versionCode (named versionName) from now on, with its file under fileName. */
    public void publish(long versionCode, String versionName, String fileName, byte[] file) {
        try {
            this.feed = new JSONObject().put("versionCode", versionCode).put("versionName", versionName)
                    .put("url", base() + "/files/" + fileName);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        this.fileName = fileName;
        this.file = file;
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject feed = this.feed;
        byte[] body = null;
        String type = "application/json";
        if (feed != null && path.equals("/feed.json")) {
            body = feed.toString().getBytes(StandardCharsets.UTF_8);
        } else if (feed != null && path.equals("/files/" + fileName)) {
            body = file;
            type = "application/vnd.android.package-archive";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
