package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;

/** A DRM session that is in the error state from the start and stays there (like media3's ErrorStateDrmSession). */
public final class ErrorStateDrmSession {
    public final DrmSession.DrmSessionException error;

    public ErrorStateDrmSession(DrmSession.DrmSessionException error) {
        this.error = error;
    }
}
