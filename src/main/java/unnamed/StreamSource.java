package unnamed;

/** Stream found on a page: its address, how it is delivered, and the headers the page used for it. */
public final class StreamSource {
    public final String url;
    public final SourceKind kind;
    /** May be null. */
    public final String referer;
    /** May be null. */
    public final String userAgent;
    /** The video height the page gave for it, or null. */
    public final Integer height;

    public StreamSource(String url, SourceKind kind, String referer, String userAgent) {
        this(url, kind, referer, userAgent, null);
    }

    public StreamSource(String url, SourceKind kind, String referer, String userAgent, Integer height) {
        this.url = url;
        this.kind = kind;
        this.referer = referer;
        this.userAgent = userAgent;
        this.height = height;
    }
}
