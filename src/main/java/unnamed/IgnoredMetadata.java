package unnamed;

/** Metadata that the MP4 writer accepts but does not write. */
public final class IgnoredMetadata implements Mp4Metadata {
    public final String description;

    public IgnoredMetadata(String description) {
        this.description = description;
    }
}
