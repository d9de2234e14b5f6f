/*
 * Immutable key holding a creation time, a modification time and a timescale, usable as a
 * TrackGroupKey. Equality, hashing and toString cover all three fields. The two-argument
 * constructor stores -1 as the timescale, so such an instance never equals a three-argument one
 * with a different timescale, even when both times match.
 */
package unnamed;

import com.google.common.primitives.Longs;

public final class Mp4Timestamp implements TrackGroupKey {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long j, long j2) {
        this.creationTime = j;
        this.modificationTime = j2;
        // -1 takes part in equals and hashCode like any other timescale value.
        this.timescale = -1L;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp mp4Timestamp = (Mp4Timestamp) obj;
        if (this.creationTime != mp4Timestamp.creationTime || this.modificationTime != mp4Timestamp.modificationTime || this.timescale != mp4Timestamp.timescale) {
            z = false;
        }
        return z;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 527 is 17 * 31, so the result is ((527 + h(creation)) * 31 + h(modification)) * 31 +
        // h(timescale), with int overflow wrapping.
        int i = (Longs.hashCode(this.creationTime) + 527) * 31;
        int i2 = (Longs.hashCode(this.modificationTime) + i) * 31;
        return Longs.hashCode(this.timescale) + i2;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Mp4Timestamp: creation time=" + this.creationTime + ", modification time=" + this.modificationTime + ", timescale=" + this.timescale;
    }

    public Mp4Timestamp(long j, long j2, long j3) {
        this.creationTime = j;
        this.modificationTime = j2;
        this.timescale = j3;
    }
}
