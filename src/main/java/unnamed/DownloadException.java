package unnamed;

import java.io.IOException;

/** A download failed for a known reason; reason is the error code stored with the download (e.g. "format"). */
public final class DownloadException extends IOException {
    public final String reason;

    public DownloadException(String reason) {
        super(reason);
        this.reason = reason;
    }
}
