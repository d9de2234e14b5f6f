package unnamed;

/**
 * One download as the download lists show it: the stored row of a download plus its current speed.
 * Status: 1 active, 2 paused, 3 done, 4 failed, 5 cancelled.
 */
public final class DownloadConfig {
    public final long id;
    /** File name shown as the row title. */
    public final String title;
    /** Time the download was made, in ms. */
    public final long time;
    /** Page or file url; "tvbro-phone:" urls carry an encoded site name. */
    public final String url;
    /** Total bytes, 0 or less when unknown. */
    public final long size;
    /** Bytes received so far. */
    public final long bytesReceived;
    public final int status;
    /** Referring page, or null. */
    public final String referer;
    /** Error message, or null. */
    public final String error;
    /** Speed in bytes per second, 0 when unknown. */
    public final long speed;
    /** Stream spec of a stream download, or null; its total is approximate. */
    public final String streamSpec;
    /** Made in kids mode. */
    public final boolean kids;
    public final String filepath;
    public final String mimeType;

    public DownloadConfig(DownloadItem item, long speed) {
        this.id = item.getId();
        this.title = item.getFilename();
        this.time = item.getTime();
        this.url = item.getUrl();
        this.size = item.getSize();
        this.bytesReceived = item.getBytesReceived();
        this.status = item.getStatus();
        this.referer = item.getReferer();
        this.error = item.getError();
        this.speed = speed;
        this.streamSpec = item.getStreamSpec();
        this.kids = item.getKids();
        this.filepath = item.getFilepath();
        this.mimeType = item.getMimeType();
    }

    public final long getId() {
        return this.id;
    }

    /** Done means the download no longer runs: finished, failed or cancelled. */
    public final boolean isDone() {
        return this.status >= 3;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadConfig)) {
            return false;
        }
        DownloadConfig that = (DownloadConfig) other;
        return id == that.id && time == that.time && size == that.size && bytesReceived == that.bytesReceived && status == that.status && speed == that.speed
                && kids == that.kids && CheckUtils.areEqual(title, that.title) && CheckUtils.areEqual(url, that.url)
                && CheckUtils.areEqual(referer, that.referer) && CheckUtils.areEqual(error, that.error)
                && CheckUtils.areEqual(streamSpec, that.streamSpec) && CheckUtils.areEqual(filepath, that.filepath)
                && CheckUtils.areEqual(mimeType, that.mimeType);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32)) * 31 + status;
    }
}
