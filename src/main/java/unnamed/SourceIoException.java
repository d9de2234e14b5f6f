package unnamed;

import java.io.IOException;

/** An error of a data source, with its error code (like media3's DataSourceException; 2001 network failure, 2002 timeout, 2008 position out of range...). */
public class SourceIoException extends IOException {
    public final int reason;

    public SourceIoException(int reason) {
        this.reason = reason;
    }

    public SourceIoException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public SourceIoException(String message, int reason) {
        super(message);
        this.reason = reason;
    }

    public SourceIoException(String message, Throwable cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }
}
