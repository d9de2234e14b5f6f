package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Format of a track that an extractor outputs (like media3's Format); made from a FormatBuilder and unchangeable. */
public final class Format {
    public final String id;
    public final String label;
    /** Language tag (for example "en"), or null. */
    public final String language;
    public final String containerMimeType;
    public final String sampleMimeType;
    /** Bits per second, or -1. */
    public final int bitrate;
    public final int width;
    public final int height;
    public final float pixelRatio;
    public final int channelCount;
    public final int sampleRate;
    /** Codec initialization data; never null, empty when there is none. */
    public final List initializationData;
    public final Metadata metadata;
    public final long subsampleOffsetUs;

    public Format(FormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.bitrate = builder.bitrate;
        this.width = builder.width;
        this.height = builder.height;
        this.pixelRatio = builder.pixelRatio == -1.0f ? 1.0f : builder.pixelRatio;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.initializationData = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
        this.metadata = builder.metadata;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
    }

    public FormatBuilder buildUpon() {
        return new FormatBuilder(this);
    }

    public FormatBuilder toBuilder() {
        return buildUpon();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Format.class != obj.getClass()) {
            return false;
        }
        Format other = (Format) obj;
        return this.bitrate == other.bitrate && this.width == other.width && this.height == other.height && Float.compare(this.pixelRatio, other.pixelRatio) == 0
                && this.channelCount == other.channelCount && this.sampleRate == other.sampleRate
                && this.subsampleOffsetUs == other.subsampleOffsetUs && Objects.equals(this.id, other.id)
                && Objects.equals(this.label, other.label) && Objects.equals(this.containerMimeType, other.containerMimeType)
                && Objects.equals(this.sampleMimeType, other.sampleMimeType)
                && initializationDataEquals(other) && Objects.equals(this.metadata, other.metadata);
    }

    /** Compares the initialization data by content, byte array by byte array. */
    public boolean initializationDataEquals(Format other) {
        if (this.initializationData.size() != other.initializationData.size()) {
            return false;
        }
        for (int i = 0; i < this.initializationData.size(); i++) {
            Object a = this.initializationData.get(i);
            Object b = other.initializationData.get(i);
            if (a instanceof byte[] && b instanceof byte[] ? !Arrays.equals((byte[]) a, (byte[]) b) : !Objects.equals(a, b)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.label, this.containerMimeType, this.sampleMimeType, this.bitrate, this.width, this.height,
                this.pixelRatio, this.channelCount, this.sampleRate, this.metadata, this.subsampleOffsetUs);
    }

    @Override
    public String toString() {
        return "Format(" + this.id + ", " + this.label + ", " + this.containerMimeType + ", " + this.sampleMimeType + ", ["
                + this.width + ", " + this.height + "], [" + this.channelCount + ", " + this.sampleRate + "])";
    }
}
