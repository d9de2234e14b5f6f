package unnamed;

/** Factory that builds a new set of extractors on every call. */
public interface ExtractorsFactory extends ExtractorProvider {
    @Override
    Extractor[] createDefaultExtractors();
}
