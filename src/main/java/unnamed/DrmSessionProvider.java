package unnamed;

import android.os.Looper;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

/**
 * Formats without t get no session and type 0. Any format with t gets type 1 and a session that
 * always fails.
 */
public final class DrmSessionProvider implements DrmSessionManager {
    @Override
    public final ErrorStateDrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, le0 format) {
        if (format.t == null) {
            return null;
        }
        // Any protected content gets a session that fails with error code 6001
        return new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED));
    }

    @Override
    public final void setPlayer(Looper playbackLooper, PlayerId playerId) {
    }

    @Override
    public final int getCryptoType(le0 format) {
        return format.t != null ? 1 : 0;
    }
}
