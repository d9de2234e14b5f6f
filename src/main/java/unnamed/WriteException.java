package unnamed;

import java.io.IOException;

/** Writing a download's file failed (opening or writing it); cause is the original failure. */
public final class WriteException extends IOException {
    public WriteException(Throwable cause) {
        super(cause);
    }
}
