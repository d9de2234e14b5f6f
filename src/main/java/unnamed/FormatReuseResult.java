package unnamed;

/**
 * Whether a decoder can be kept when its input format changes (like media3's
 * DecoderReuseEvaluation); result 0 means it cannot, discardReasons then say why.
 */
public final class FormatReuseResult {
    public final String decoderName;
    public final StreamFormat oldFormat;
    public final StreamFormat newFormat;
    public final int result;
    public final int discardReasons;

    public FormatReuseResult(String decoderName, StreamFormat oldFormat, StreamFormat newFormat, int result, int discardReasons) {
        this.decoderName = decoderName;
        this.oldFormat = oldFormat;
        this.newFormat = newFormat;
        this.result = result;
        this.discardReasons = discardReasons;
    }
}
