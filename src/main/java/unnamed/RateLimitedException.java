package unnamed;

import java.io.IOException;

/** The server refused the request because too many were made (HTTP 403 or 429). */
public final class RateLimitedException extends IOException {
    public RateLimitedException(String message) {
        super(message);
    }
}
