package unnamed;

/** Input that a {@link ReadCallback} reads from. */
public interface ExtractorSource {
}
