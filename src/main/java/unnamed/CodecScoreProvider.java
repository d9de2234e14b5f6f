package unnamed;

/**
 * Ranks a codec; codecs with a higher rank are preferred.
 */
public interface CodecScoreProvider {
    int getCodecRank(Object codecInfo);
}
