package unnamed;

/** A track of a media file together with its description. */
public final class TrackEntry {
    public final TrackDescription entry;

    public TrackEntry(TrackDescription entry) {
        this.entry = entry;
    }
}
