/*
 * Keeps the given extractor entries array as an ExtractorArrayProvider.
 */
package unnamed;

public final class ExtractorArrayFactory implements ExtractorArrayProvider {
    public final ExtractorEntry[] extractors;

    public ExtractorArrayFactory(ExtractorEntry[] extractors) {
        this.extractors = extractors;
    }
}
