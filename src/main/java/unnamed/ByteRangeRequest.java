package unnamed;

/** Request for bytes of a URL from position, length bytes long or to the end when null; flags as in data specs. */
public final class ByteRangeRequest {
    public final String url;
    public final long position;
    public final Long length;
    public final int flags;

    public ByteRangeRequest(String url, long position, Long length, int flags) {
        this.url = url;
        this.position = position;
        this.length = length;
        this.flags = flags;
    }
}
