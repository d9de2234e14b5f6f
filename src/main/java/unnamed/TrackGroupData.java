package unnamed;

/** A renderer's group of tracks: length of them. */
public final class TrackGroupData {
    public final int length;

    public TrackGroupData(int length) {
        this.length = length;
    }
}
