package unnamed;

/** The track groups the player has now. */
public final class TrackGroupsInfo {
    public final ItemList groups;

    public TrackGroupsInfo(ItemList groups) {
        this.groups = groups;
    }
}
