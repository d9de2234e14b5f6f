package unnamed;

/** Menu choice that plays one track of a group (a video quality). */
public final class QualitySelection {
    public final TrackType group;
    public final int trackIndex;

    public QualitySelection(TrackType group, int trackIndex) {
        this.group = group;
        this.trackIndex = trackIndex;
    }
}
