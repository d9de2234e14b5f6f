package unnamed;

import androidx.media3.exoplayer.MediaClock;

/** A media clock owned by a renderer, which takes over playback parameters when it is enabled. */
public interface RendererMediaClock extends MediaClock {
}
