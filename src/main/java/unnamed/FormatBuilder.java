package unnamed;

import java.util.List;

/** Mutable values from which a Format is made (like media3's Format.Builder); unknown numbers are -1. */
public final class FormatBuilder {
    public String id;
    public String label;
    /** Language tag (for example "en"), or null. */
    public String language;
    public String containerMimeType;
    public String sampleMimeType;
    public int bitrate = -1;
    public int width = -1;
    public int height = -1;
    public float pixelRatio = 1.0f;
    public int channelCount = -1;
    public int sampleRate = -1;
    public List initializationData;
    public Metadata metadata;
    public long subsampleOffsetUs = Long.MAX_VALUE;

    public FormatBuilder() {
    }

    /** A builder holding the values of format. */
    public FormatBuilder(Format format) {
        this.id = format.id;
        this.label = format.label;
        this.language = format.language;
        this.containerMimeType = format.containerMimeType;
        this.sampleMimeType = format.sampleMimeType;
        this.bitrate = format.bitrate;
        this.width = format.width;
        this.height = format.height;
        this.pixelRatio = format.pixelRatio;
        this.channelCount = format.channelCount;
        this.sampleRate = format.sampleRate;
        this.initializationData = format.initializationData;
        this.metadata = format.metadata;
        this.subsampleOffsetUs = format.subsampleOffsetUs;
    }
}
