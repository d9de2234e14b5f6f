package unnamed;

/** Hands out track IDs: firstTrackId first, then each one increment further. */
public final class TrackIds {
    private static final int ID_UNSET = Integer.MIN_VALUE;

    public final int firstTrackId;
    public final int increment;
    public int trackId = ID_UNSET;

    public TrackIds(int firstTrackId, int increment) {
        this.firstTrackId = firstTrackId;
        this.increment = increment;
    }

    public void generateNewId() {
        trackId = trackId == ID_UNSET ? firstTrackId : trackId + increment;
    }

    public void checkInitialized() {
        if (trackId == ID_UNSET) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
