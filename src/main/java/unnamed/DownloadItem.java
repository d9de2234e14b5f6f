package unnamed;

/** Row of the downloads table: source, file, progress and status (3 is done) of one download. */
public final class DownloadItem {
    // The nullable texts are null when unknown; streamSpec holds a StreamSpec as JSON.
    // operationAfterDownload is not stored; it is what to do once the download is done.
    private long id;
    private long time;
    private String filename = "";
    private String filepath = "";
    private String url = "";
    private long size;
    private long bytesReceived;
    private int status;
    private String mimeType;
    private String referer;
    private String userAgentString;
    private String error;
    private String etag;
    private String lastModified;
    private boolean resumable;
    private String streamSpec;
    private boolean kids;
    private DownloadOperation operationAfterDownload;

    public DownloadItem() {
    }

    /**
     * A copy of a row's fields as the downloads channel takes them; updatedAt is not kept by the row (the channel
     * passes 0).
     */
    public DownloadItem(long id, long time, String filename, String filepath, String url, long size, long bytesReceived,
                        int status, String mimeType, String referer, String error, boolean resumable, long updatedAt,
                        String streamSpec, boolean kids) {
        this.id = id;
        this.time = time;
        this.filename = filename;
        this.filepath = filepath;
        this.url = url;
        this.size = size;
        this.bytesReceived = bytesReceived;
        this.status = status;
        this.mimeType = mimeType;
        this.referer = referer;
        this.error = error;
        this.resumable = resumable;
        this.streamSpec = streamSpec;
        this.kids = kids;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFilename() {
        return this.filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getBytesReceived() {
        return this.bytesReceived;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getReferer() {
        return this.referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getUserAgentString() {
        return this.userAgentString;
    }

    public void setUserAgentString(String userAgentString) {
        this.userAgentString = userAgentString;
    }

    public String getError() {
        return this.error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getEtag() {
        return this.etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public boolean getResumable() {
        return this.resumable;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public String getStreamSpec() {
        return this.streamSpec;
    }

    public void setStreamSpec(String streamSpec) {
        this.streamSpec = streamSpec;
    }

    public boolean getKids() {
        return this.kids;
    }

    public void setKids(boolean kids) {
        this.kids = kids;
    }

    public DownloadOperation getOperationAfterDownload() {
        return this.operationAfterDownload;
    }

    public void setOperationAfterDownload(DownloadOperation operationAfterDownload) {
        this.operationAfterDownload = operationAfterDownload;
    }
}
