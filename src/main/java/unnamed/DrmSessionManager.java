package unnamed;

import android.os.Looper;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/** Manager of the DRM sessions of a player (like media3's DrmSessionManager). */
public interface DrmSessionManager {

    /** Acquires a session for a format with DRM data, or returns null when the format needs none. */
    ErrorStateDrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, PlayerFormat format);

    /** Sets the player that the sessions are acquired for, with its playback looper. */
    void setPlayer(Looper playbackLooper, PlayerId playerId);

    /** The crypto type of a format: 0 for none. */
    int getCryptoType(PlayerFormat format);
}
