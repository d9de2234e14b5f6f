package unnamed;

import androidx.media3.exoplayer.MediaClock;

/** A renderer as seen by the playback clock: it may supply its own media clock. */
public interface CameraMotionRenderer {
    /** The renderer's own clock, or null when it has none. */
    MediaClock getMediaClock();
}
