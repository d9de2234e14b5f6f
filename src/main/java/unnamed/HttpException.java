package unnamed;

import java.io.IOException;

/** A request answered with an HTTP status the caller cannot use; statusCode is that status. */
public final class HttpException extends IOException {
    public final int statusCode;

    public HttpException(int statusCode) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }
}
