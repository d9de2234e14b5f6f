package unnamed;

import java.io.IOException;

/** A remux ended by its stop signal. */
public final class StoppedException extends IOException {
    public StoppedException(String message) {
        super(message);
    }
}
