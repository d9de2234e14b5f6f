package unnamed;

import java.util.List;

/** Format of a media stream (like media3's Format); entries are the variants it offers, as shown in the videos menu. */
public final class StreamFormat {
    public final List entries;

    public StreamFormat(List entries) {
        this.entries = entries;
    }
}
