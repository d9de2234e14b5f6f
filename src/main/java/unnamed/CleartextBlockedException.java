package unnamed;

import java.io.IOException;

/** Thrown when the platform refuses cleartext HTTP traffic (like media3's HttpDataSource.CleartextNotPermittedException, code 2007). */
public final class CleartextBlockedException extends HttpSourceException {

    public CleartextBlockedException(String message, IOException cause, int type) {
        super(message, cause, type);
    }
}
