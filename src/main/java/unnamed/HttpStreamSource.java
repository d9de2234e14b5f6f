/*
 * Holds a position and two untyped fields. With the no-argument constructor the connection field
 * holds an empty timeline, and buildSource checks that a non-null stream is one of that timeline's
 * periods before snapshotting this object.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpStreamSource {
    public long position;
    public Object connection;
    public Object stream;

    public HttpStreamSource() {
        this.position = 0L;
        this.connection = BaseTimeline.EMPTY;
        this.stream = null;
    }

    public final StreamSnapshot buildSource() {
        if (!((BaseTimeline)this.connection).isEmpty() && this.stream != null) {
            CommonUtils.requireTrue(((BaseTimeline)this.connection).getIndexOfPeriod(this.stream) != -1);
        }

        return new StreamSnapshot(this);
    }

    public HttpStreamSource(HttpURLConnection connection, InputStream stream, long position) {
        this.connection = connection;
        this.stream = stream;
        this.position = position;
    }

    public HttpStreamSource(int i) {}
}
