package unnamed;

import android.net.Uri;

/** A side-loaded subtitle file (like media3's MediaItem.SubtitleConfiguration): its uri, MIME type, language, selection flags and label. */
public final class SubtitleSource {
    public final Uri uri;
    /** Null when unknown. */
    public final String mimeType;
    public final String language;
    /** C.SELECTION_FLAG_* bits: 1 default, 2 forced, 4 autoselect. */
    public final int selectionFlags;
    public final String label;

    public SubtitleSource(Uri uri, String mimeType, String language, int selectionFlags, String label) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.language = language;
        this.selectionFlags = selectionFlags;
        this.label = label;
    }
}
