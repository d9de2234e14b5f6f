package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;

/** An opened download body: its connection (null when none is open), the stream to read and the file offset it starts at. */
public final class ConnectionResult {
    public final HttpURLConnection connection;
    public final InputStream stream;
    public final long offset;

    public ConnectionResult(HttpURLConnection connection, InputStream stream, long offset) {
        this.connection = connection;
        this.stream = stream;
        this.offset = offset;
    }
}
