package unnamed;

/** The single-sample extractor of an image format recognized by its signature (PNG, BMP); see FormatExtractor. */
public final class ImageStreamExtractor extends FormatExtractor {
    public ImageStreamExtractor(int fileSignature, String containerMimeType, int fileSignatureLength) {
        super(fileSignature, containerMimeType, fileSignatureLength);
    }

    /** The same as read. */
    public int read2(TrackSource input, PositionHolder seekPosition) throws java.io.IOException {
        return read(input, seekPosition);
    }
}
