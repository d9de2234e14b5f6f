package unnamed;

import java.util.Map;

/** One request to the local send server: its method, path, decoded query, headers (lower-case names) and body. */
public final class HttpRequest {
    public final String method;
    /** The target's path, without the query. */
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    /** The Content-Length, or -1 when the request gave none. */
    public final long contentLength;
    /** The body: contentLength bytes (none when the length is unknown). */
    public final InputStreamLike out;

    public HttpRequest(String method, String path, Map<String, String> query, Map<String, String> headers,
                       long contentLength, InputStreamLike out) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.contentLength = contentLength;
        this.out = out;
    }
}
