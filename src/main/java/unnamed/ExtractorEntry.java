package unnamed;

/** One extractor of the array that an ExtractorArrayProvider hands out. */
public interface ExtractorEntry {
}
