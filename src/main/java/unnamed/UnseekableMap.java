package unnamed;

/** The seek map that the metadata extractors give for an unseekable stream; see UnseekableSeekMap. */
public final class UnseekableMap extends UnseekableSeekMap {
    public UnseekableMap(long durationUs) {
        super(durationUs);
    }
}
