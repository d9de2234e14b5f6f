package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Reads the head of an HTTP/1.x request (request line and headers) for the local send server. */
public final class HttpParser {
    /** Most bytes the request line and headers may take together. */
    private static final int HEAD_LIMIT = 16 * 1024;

    private HttpParser() {
    }

    /**
     * Reads one request's head; the body is left in the stream, reachable through the request's out.
     * Returns null when the stream ends before a request starts.
     */
    public static HttpRequest read(InputStream stream) throws IOException, BadRequestException {
        int[] budget = {HEAD_LIMIT};
        String requestLine = readLine(stream, budget);
        if (requestLine == null) {
            return null;
        }
        String[] parts = requestLine.split(" ", -1);
        if (parts.length != 3 || parts[0].isEmpty() || !parts[2].startsWith("HTTP/1.") || !parts[1].startsWith("/")) {
            throw new BadRequestException(400);
        }
        String method = parts[0];
        String target = parts[1];
        int mark = target.indexOf('?');
        String path = mark < 0 ? target : target.substring(0, mark);
        Map<String, String> query = mark < 0 ? new HashMap<>() : parseQuery(target.substring(mark + 1));

        Map<String, String> headers = new HashMap<>();
        while (true) {
            String line = readLine(stream, budget);
            if (line == null) {
                throw new BadRequestException(400);
            }
            if (line.isEmpty()) {
                break;
            }
            int colon = line.indexOf(':');
            if (colon <= 0) {
                throw new BadRequestException(400);
            }
            String name = line.substring(0, colon);
            for (int i = 0; i < name.length(); i++) {
                if (name.charAt(i) <= ' ') {
                    throw new BadRequestException(400);
                }
            }
            name = name.toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            // A repeated header is joined the way HTTP lists join.
            String previous = headers.get(name);
            headers.put(name, previous == null ? value : previous + ", " + value);
        }

        long contentLength = -1;
        String length = headers.get("content-length");
        if (length != null) {
            if (length.isEmpty() || length.length() > 18) {
                throw new BadRequestException(400);
            }
            for (int i = 0; i < length.length(); i++) {
                char ch = length.charAt(i);
                if (ch < '0' || ch > '9') {
                    throw new BadRequestException(400);
                }
            }
            contentLength = Long.parseLong(length);
        }
        return new HttpRequest(method, path, query, headers, contentLength, new InputStreamLike(stream, contentLength));
    }

    /** name=value pairs split on '&', URL-decoded as UTF-8; the first value of a name counts. */
    private static Map<String, String> parseQuery(String text) throws BadRequestException {
        Map<String, String> query = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                name = URLDecoder.decode(name, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                throw new BadRequestException(400);
            }
            if (!query.containsKey(name)) {
                query.put(name, value);
            }
        }
        return query;
    }

    /**
     * One line without its CR LF (a bare LF also ends it), read as ISO-8859-1. Null when the stream ends
     * before the line's first byte; a line cut off by the end of the stream is a bad request.
     */
    private static String readLine(InputStream stream, int[] budget) throws IOException, BadRequestException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (true) {
            int value = stream.read();
            if (value < 0) {
                if (line.size() == 0) {
                    return null;
                }
                throw new BadRequestException(400);
            }
            if (--budget[0] < 0) {
                throw new BadRequestException(431);
            }
            if (value == '\n') {
                byte[] bytes = line.toByteArray();
                int end = bytes.length;
                if (end > 0 && bytes[end - 1] == '\r') {
                    end--;
                }
                return new String(bytes, 0, end, StandardCharsets.ISO_8859_1);
            }
            line.write(value);
        }
    }
}
