package unnamed;

/** A list downloaded in full, with the validators the server sent for the next conditional request (null when absent). */
public final class DownloadSuccess {
    public final String etag;
    public final String lastModified;

    public DownloadSuccess(String etag, String lastModified) {
        this.etag = etag;
        this.lastModified = lastModified;
    }
}
