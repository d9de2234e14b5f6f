package sendstore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the send-to-TV cloud store (the code's https://sync-store.example), whose server can't be had: a small
 * JSON tree over HTTP on 127.0.0.1, in the style the app's RemoteStoreClient speaks (paths such as inbox/&lt;id&gt;/info
 * and codes/&lt;code&gt;). PUT keeps a JSON value at a path, DELETE removes it, GET gives it; a GET with Accept
 * text/event-stream streams the path's changes as server-sent events to its listeners (first a "put" of the whole
 * value at path "/", then a "put" with the changed child's path and its data, null once deleted); POST adds a message
 * under a new key (a sender adding a message to an inbox: POST inbox/&lt;id&gt;/messages). Replies carry a Date
 * header. Start it with start(), point the setting send_store_url at url(), stop it with stop().
 */
public final class SendStoreStub {
    private final JSONObject root = new JSONObject();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        for (Listener listener : listeners) {
            listener.close();
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /** The value kept at path (segments split by '/'), or null. */
    public synchronized Object get(String path) {
        Object node = root;
        for (String segment : segments(path)) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(segment);
        }
        return node;
    }

    /** Keeps value at path (null deletes it) and tells the listeners of the path, its parents and its children. */
    public void put(String path, Object value) {
        List<String> segments = segments(path);
        synchronized (this) {
            try {
                JSONObject node = root;
                for (int i = 0; i < segments.size() - 1; i++) {
                    JSONObject child = node.optJSONObject(segments.get(i));
                    if (child == null) {
                        if (value == null) {
                            break;
                        }
                        child = new JSONObject();
                        node.put(segments.get(i), child);
                    }
                    node = child;
                }
                String last = segments.get(segments.size() - 1);
                if (value == null) {
                    node.remove(last);
                } else {
                    node.put(last, value);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        String changed = String.join("/", segments);
        for (Listener listener : listeners) {
            if (changed.startsWith(listener.path + "/")) {
                listener.send(changed.substring(listener.path.length()), value);
            } else if (changed.equals(listener.path) || listener.path.startsWith(changed + "/")) {
                listener.send("/", get(listener.path));
            }
        }
    }

    /** Adds message under a new key below path, as a sender does; gives the key. */
    public String add(String path, JSONObject message) {
        String key = Long.toString(System.currentTimeMillis(), 36) + UUID.randomUUID().toString().substring(0, 8);
        put(String.join("/", segments(path)) + "/" + key, message);
        return key;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = String.join("/", segments(exchange.getRequestURI().getPath()));
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if ("GET".equals(method) && String.valueOf(exchange.getRequestHeaders().getFirst("Accept")).contains("text/event-stream")) {
                listen(exchange, path);
                return;
            }
            String reply = "null";
            if ("PUT".equals(method)) {
                put(path, new JSONObject(new String(body, StandardCharsets.UTF_8)));
            } else if ("DELETE".equals(method)) {
                put(path, null);
            } else if ("POST".equals(method)) {
                reply = new JSONObject().put("name", add(path, new JSONObject(new String(body, StandardCharsets.UTF_8)))).toString();
            } else if ("GET".equals(method)) {
                reply = String.valueOf(get(path));
            } else {
                respond(exchange, 405, "null");
                return;
            }
            respond(exchange, 200, reply);
        } catch (JSONException | IllegalArgumentException e) {
            respond(exchange, 400, "null");
        }
    }

    private void listen(HttpExchange exchange, String path) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        Listener listener = new Listener(path, exchange);
        synchronized (this) {
            listener.send("/", get(path));
            listeners.add(listener);
        }
        listener.await();
        listeners.remove(listener);
        exchange.close();
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        if (segments.isEmpty()) {
            throw new IllegalArgumentException("no path");
        }
        return segments;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** An open event stream of a path; it ends when writing fails or the store stops. */
    private static final class Listener {
        final String path;
        final HttpExchange exchange;
        private boolean closed;

        Listener(String path, HttpExchange exchange) {
            this.path = path;
            this.exchange = exchange;
        }

        synchronized void send(String changedPath, Object data) {
            if (closed) {
                return;
            }
            try {
                String json = new JSONObject().put("path", changedPath).put("data", data == null ? JSONObject.NULL : data).toString();
                OutputStream out = exchange.getResponseBody();
                out.write(("event: put\ndata: " + json + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException | JSONException e) {
                closed = true;
                notifyAll();
            }
        }

        synchronized void await() {
            while (!closed) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        synchronized void close() {
            closed = true;
            notifyAll();
        }
    }
}
