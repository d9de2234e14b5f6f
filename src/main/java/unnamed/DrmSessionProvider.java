package unnamed;

import android.os.Looper;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

/**
 * Formats without drmInitData get no session and type 0. Any format with drmInitData gets type 1 and a session that
 * always fails.
 */
public final class DrmSessionProvider implements DrmSessionManager {
    @Override
    public final ErrorStateDrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, PlayerFormat format) {
        if (format.drmInitData == null) {
            return null;
        }
        // Any protected content gets a session that fails with error code 6001
        return new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED));
    }

    @Override
    public final void setPlayer(Looper playbackLooper, PlayerId playerId) {
    }

    @Override
    public final int getCryptoType(PlayerFormat format) {
        return format.drmInitData != null ? 1 : 0;
    }
}
