package unnamed;

/**
 * A track of a media file together with its description; or, in the player's track lists, a track
 * of a group (like media3's PlayerControlView.TrackInformation): group, index and name.
 */
public final class TrackEntry {
    public final TrackDescription entry;
    public final TrackGroupSlot group;
    public final int trackIndex;
    public final String label;

    public TrackEntry(TrackDescription entry) {
        this.entry = entry;
        this.group = null;
        this.trackIndex = 0;
        this.label = null;
    }

    public TrackEntry(TrackGroupSlot group, int trackIndex, String label) {
        this.entry = null;
        this.group = group;
        this.trackIndex = trackIndex;
        this.label = label;
    }
}
