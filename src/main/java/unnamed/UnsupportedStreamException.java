package unnamed;

import java.io.IOException;
import java.util.List;

/** No extractor could read the stream; failureDetails holds each extractor's reason. */
public final class UnsupportedStreamException extends IOException {
    public final List<?> failureDetails;

    public UnsupportedStreamException(String message, List<?> failureDetails) {
        super(message);
        this.failureDetails = failureDetails;
    }
}
