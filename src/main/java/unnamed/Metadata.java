package unnamed;

import java.util.Arrays;

/** A list of metadata entries of a track (like media3's Metadata). */
public final class Metadata {
    public final TrackGroupKey[] entries;

    public Metadata(TrackGroupKey... entries) {
        this.entries = entries;
    }

    public int length() {
        return this.entries.length;
    }

    public TrackGroupKey get(int index) {
        return this.entries[index];
    }

    /** A metadata with these entries followed by those of other; this one when other is null or empty. */
    public Metadata copyWithAppendedEntriesFrom(Metadata other) {
        if (other == null || other.entries.length == 0) {
            return this;
        }
        TrackGroupKey[] merged = Arrays.copyOf(this.entries, this.entries.length + other.entries.length);
        System.arraycopy(other.entries, 0, merged, this.entries.length, other.entries.length);
        return new Metadata(merged);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Metadata.class != obj.getClass()) {
            return false;
        }
        return Arrays.equals(this.entries, ((Metadata) obj).entries);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.entries);
    }

    @Override
    public String toString() {
        return "entries=" + Arrays.toString(this.entries);
    }
}
