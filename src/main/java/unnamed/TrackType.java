package unnamed;

import androidx.media3.common.TrackGroup;

/** A group of tracks the player offers for one type (like media3's TrackGroup), over the player's own TrackGroup. */
public final class TrackType {
    /** The player's group this one stands for; track overrides are made with it. */
    public final TrackGroup mediaGroup;
    /** Track type (media3 C.TRACK_TYPE_*: 1 audio, 2 video, 3 text). */
    public final int type;
    /** Number of tracks in the group. */
    public final int length;

    public TrackType(TrackGroup mediaGroup) {
        this.mediaGroup = mediaGroup;
        this.type = mediaGroup.type;
        this.length = mediaGroup.length;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackType)) {
            return false;
        }
        return this.mediaGroup.equals(((TrackType) other).mediaGroup);
    }

    @Override
    public int hashCode() {
        return this.mediaGroup.hashCode();
    }
}
