package unnamed;

/** A manifest that cannot be saved: code is "live", "protected", "format", "connection" or an HTTP error code. */
public final class FetchError extends FetchResult {
    public final String code;

    public FetchError(String code) {
        this.code = code;
    }
}
