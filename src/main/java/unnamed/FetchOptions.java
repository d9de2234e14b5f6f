package unnamed;

/** Options a {@link UriFetcher} applies to a fetch. */
public interface FetchOptions {
}
