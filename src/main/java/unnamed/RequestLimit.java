package unnamed;

/** The most favicon requests that may be made at once. */
public final class RequestLimit {
    public final int limit;

    public RequestLimit(int limit) {
        this.limit = limit;
    }
}
