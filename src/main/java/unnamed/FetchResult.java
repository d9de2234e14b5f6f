package unnamed;

/** What fetching a stream manifest gave: a FetchSuccess with the stream options or a FetchError with its code. */
public abstract class FetchResult {
}
