package unnamed;

/** A request to load data into a {@link SeekableStream}. */
public interface LoadRequest {
}
