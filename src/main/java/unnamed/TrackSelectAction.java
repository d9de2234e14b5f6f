package unnamed;

/** Menu choice that plays a whole group (an audio or subtitle track). */
public final class TrackSelectAction {
    public final TrackType group;

    public TrackSelectAction(TrackType group) {
        this.group = group;
    }
}
