package unnamed;

import android.media.session.MediaSession;

/**
 * Callback of the picture-in-picture media session. Playback commands are taken by the
 * activity's own controls, so the session keeps the platform's default handling.
 */
public final class SessionCallback extends MediaSession.Callback {
    public final Object owner;

    public SessionCallback(Object owner) {
        this.owner = owner;
    }
}
