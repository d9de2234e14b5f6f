package unnamed;

import java.util.Objects;

/** Where the bytes of an HLS segment are: its resolved url, an optional byte range and its key. */
public final class SegmentSource {
    public final String url;
    public final long rangeOffset;
    /** Length of the byte range, or null for the whole resource. */
    public final Long rangeLength;
    /** The decryption key, or null when the segment is not encrypted. */
    public final Asset key;

    public SegmentSource(String url, long rangeOffset, Long rangeLength, Asset key) {
        this.url = url;
        this.rangeOffset = rangeOffset;
        this.rangeLength = rangeLength;
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentSource)) {
            return false;
        }
        SegmentSource other = (SegmentSource) obj;
        return this.url.equals(other.url) && this.rangeOffset == other.rangeOffset
                && Objects.equals(this.rangeLength, other.rangeLength) && Objects.equals(this.key, other.key);
    }

    @Override
    public int hashCode() {
        int hash = this.url.hashCode() * 31 + Long.hashCode(this.rangeOffset);
        hash = hash * 31 + (this.rangeLength == null ? 0 : this.rangeLength.hashCode());
        return hash * 31 + (this.key == null ? 0 : this.key.hashCode());
    }

    @Override
    public String toString() {
        return "Piece(url=" + this.url + ", rangeOffset=" + this.rangeOffset + ", rangeLength=" + this.rangeLength + ", key=" + this.key + ")";
    }
}
