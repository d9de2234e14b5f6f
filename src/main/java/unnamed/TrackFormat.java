package unnamed;

/** Format of a media track, built from a TrackFormatBuilder and unchangeable afterwards. */
public final class TrackFormat {
    public static final long OFFSET_SAMPLE_RELATIVE = Long.MAX_VALUE;

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int bitrate;
    public final int width;
    public final int height;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final DrmInitializationData drmData;
    /** The same object as drmData, under the name the stream selector reads. */
    public final DrmInitializationData drmInitData;
    public final TrackMetadata metadata;
    public final long subsampleOffsetUs;
    public final Object extras;

    public TrackFormat(TrackFormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.bitrate = builder.bitrate;
        this.width = builder.width;
        this.height = builder.height;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.drmData = builder.drmData;
        this.drmInitData = builder.drmData;
        this.metadata = builder.metadata;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.extras = builder.extras;
    }

    /** A builder holding this format's values. */
    public TrackFormatBuilder buildUpon() {
        return new TrackFormatBuilder(this);
    }

    public TrackFormatBuilder toBuilder() {
        return buildUpon();
    }

    /** The sample MIME type, under the name the container code reads. */
    public String getMimeType() {
        return sampleMimeType;
    }
}
