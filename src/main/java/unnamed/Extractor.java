package unnamed;

/** Extractor of media samples from a container stream; ExtractorsFactory hands out fresh ones. */
public interface Extractor extends ContainerExtractor {
}
