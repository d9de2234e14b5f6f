package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/** Opens the connections that favicons are fetched through. */
public final class FaviconHelper {
    /** Opens a connection to url with accept as its Accept header; it is not connected yet. */
    public URLConnection open(String accept, URL url) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        connection.setRequestProperty("Accept", accept);
        return connection;
    }
}
