package unnamed;

/** A base URL that the segments of a representation are resolved against. */
public final class BaseAddress {
    public final String url;

    public BaseAddress(String url) {
        this.url = url;
    }
}
