package unnamed;

/** Creation and modification times of an MP4 file, in seconds since 1904-01-01. */
public final class TimestampData implements Mp4Metadata {
    public final long creationTimestampSeconds;
    public final long modificationTimestampSeconds;

    public TimestampData(long creationTimestampSeconds, long modificationTimestampSeconds) {
        this.creationTimestampSeconds = creationTimestampSeconds;
        this.modificationTimestampSeconds = modificationTimestampSeconds;
    }
}
