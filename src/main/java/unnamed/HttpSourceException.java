/*
 * I/O error for an HTTP data source, carrying an integer error code through SourceIoException and
 * a byte errorType. fromIOException classifies a raw IOException into one of these codes.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class HttpSourceException extends SourceIoException {
    public final byte errorType;

    public HttpSourceException(String message, int type) {
        // Code 2000 is replaced by 2001, and errorType is set to 1.
        super(message, type == 2000 ? 2001 : type);
        this.errorType = (byte) 1;
    }

    public static HttpSourceException fromIOException(IOException cause, int trackType) {
        String message = cause.getMessage();
        int type;
        // SocketTimeoutException is checked before its superclass InterruptedIOException, so
        // timeouts get 2002 and other interruptions 1004. The cleartext test matches the whole
        // lowercased message, so the message must begin with "cleartext"; that case yields a
        // CleartextBlockedException.
        if (cause instanceof SocketTimeoutException) {
            type = 2002;
        } else if (cause instanceof InterruptedIOException) {
            type = 1004;
        } else if (message == null || !MiscUtils.toLowerAscii(message).matches("cleartext.*not permitted.*")) {
            type = 2001;
        } else {
            type = 2007;
        }
        if (type == 2007) {
            return new CleartextBlockedException("Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted", cause, 2007);
        }
        return new HttpSourceException(cause, type, trackType);
    }

    public HttpSourceException(String message, IOException cause, int type) {
        super(message, cause, type == 2000 ? 2001 : type);
        this.errorType = (byte) 1;
    }

    public HttpSourceException() {
        super(2008);
        this.errorType = (byte) 1;
    }

    public HttpSourceException(IOException cause, int type, int trackType) {
        // Here 2000 becomes 2001 only when trackType is 1, and trackType is kept as errorType.
        super(cause, type == 2000 && trackType == 1 ? 2001 : type);
        this.errorType = (byte) trackType;
    }
}
