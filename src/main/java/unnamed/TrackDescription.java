package unnamed;

/** Description of one track of a media container: the format of its samples. */
public final class TrackDescription {
    public final TrackFormat format;

    public TrackDescription(TrackFormat format) {
        this.format = format;
    }
}
