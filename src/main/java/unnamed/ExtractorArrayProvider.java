package unnamed;

/** Supplies the extractors to try on a stream (like media3's ExtractorsFactory). */
public interface ExtractorArrayProvider {
}
