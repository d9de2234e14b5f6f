package unnamed;

/** What a load fetched: its URI and the bytes it loaded. */
public final class LoadDetails {
    public final android.net.Uri uri;
    public final long bytesLoaded;

    public LoadDetails(android.net.Uri uri, long bytesLoaded) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
