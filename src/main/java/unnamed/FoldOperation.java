package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.functions.Function1;

/**
 * Small operation picked by type: a value test built from a predicate, or (type 5) opening a URL
 * connection that asks for the given content types.
 */
public final class FoldOperation implements ConnectionOpener {
    public final byte type;
    public final Function1<Object, Boolean> predicate;

    public FoldOperation(byte type) {
        this.type = type;
        this.predicate = null;
    }

    public FoldOperation(Function1<Object, Boolean> predicate) {
        this.type = 0;
        this.predicate = predicate;
    }

    public boolean test(Object value) {
        return predicate.invoke(value);
    }

    /** Opens a connection to url with accept as its Accept header; it is not connected yet. */
    @Override
    public Object open(URL url, String accept) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setRequestProperty("Accept", accept);
        return connection;
    }
}
