package unnamed;

/** A group of tracks that carry the same content in different formats (like media3's TrackGroup). */
public final class Scatter {
    public final String id;
    public final int length;
    public final Format[] formats;

    public Scatter(String id, Format... formats) {
        if (formats.length == 0) {
            throw new IllegalArgumentException();
        }
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return this.formats[index];
    }

    /** The index of format in the group, or -1. */
    public int indexOf(Format format) {
        for (int i = 0; i < this.formats.length; i++) {
            if (format == this.formats[i]) {
                return i;
            }
        }
        return -1;
    }
}
