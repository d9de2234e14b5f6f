package unnamed;

/** The input an extractor reads (like media3's ExtractorInput); ExtractorInput is the implementation the extractors use. */
public interface TrackSource {
}
