package unnamed;

/** Mutable values of a TrackFormat; unknown sizes and bitrate are -1. */
public final class TrackFormatBuilder {
    public String id;
    public String label;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public int bitrate = -1;
    public int width = -1;
    public int height = -1;
    public String containerMimeType;
    public String sampleMimeType;
    public DrmInitializationData drmData;
    public TrackMetadata metadata;
    public long subsampleOffsetUs = TrackFormat.OFFSET_SAMPLE_RELATIVE;
    public Object extras;

    public TrackFormatBuilder() {
    }

    TrackFormatBuilder(TrackFormat format) {
        this.id = format.id;
        this.label = format.label;
        this.language = format.language;
        this.selectionFlags = format.selectionFlags;
        this.roleFlags = format.roleFlags;
        this.bitrate = format.bitrate;
        this.width = format.width;
        this.height = format.height;
        this.containerMimeType = format.containerMimeType;
        this.sampleMimeType = format.sampleMimeType;
        this.drmData = format.drmData;
        this.metadata = format.metadata;
        this.subsampleOffsetUs = format.subsampleOffsetUs;
        this.extras = format.extras;
    }
}
