package unnamed;

import android.content.ClipData;

/** The content of a receive-content request: clip, source type, flags and platform object. */
public interface ContentSource {
    ClipData getClip();

    int getSourceType();

    int getFlags();

    /** The platform object this wraps. */
    Object unwrap();
}
