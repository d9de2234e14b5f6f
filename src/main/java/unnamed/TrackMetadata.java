package unnamed;

/** The metadata entries of a track format. */
public final class TrackMetadata {
    public final MetadataEntry[] entries;

    public TrackMetadata(MetadataEntry... entries) {
        this.entries = entries;
    }
}
