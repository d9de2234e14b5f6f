package unnamed;

import java.io.IOException;

/** Failure of a DRM session, with the playback error code it maps to (like media3's DrmSessionException). */
public final class e50 extends IOException {
    public final int errorCode;

    public e50(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
