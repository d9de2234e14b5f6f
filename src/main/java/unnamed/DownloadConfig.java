package unnamed;

/**
 * One download as the download lists show it: the stored row of a download plus its current speed.
 * Status h: 1 active, 2 paused, 3 done, 4 failed, 5 cancelled.
 */
public final class DownloadConfig {
    public final long id;
    /** File name shown as the row title. */
    public final String title;
    /** Time the download was made, in ms. */
    public final long b;
    /** Page or file url; "tvbro-phone:" urls carry an encoded site name. */
    public final String e;
    /** Total bytes, 0 or less when unknown. */
    public final long f;
    /** Bytes received so far. */
    public final long g;
    public final int h;
    /** Referring page, or null. */
    public final String j;
    /** Error message, or null. */
    public final String k;
    /** Speed in bytes per second, 0 when unknown. */
    public final long m;
    /** Stream spec of a stream download, or null; its total is approximate. */
    public final String n;
    /** Made in kids mode. */
    public final boolean o;
    public final String filepath;
    public final String mimeType;

    public DownloadConfig(DownloadItem item, long speed) {
        this.id = item.getId();
        this.title = item.getFilename();
        this.b = item.getTime();
        this.e = item.getUrl();
        this.f = item.getSize();
        this.g = item.getBytesReceived();
        this.h = item.getStatus();
        this.j = item.getReferer();
        this.k = item.getError();
        this.m = speed;
        this.n = item.getStreamSpec();
        this.o = item.getKids();
        this.filepath = item.getFilepath();
        this.mimeType = item.getMimeType();
    }

    public final long getId() {
        return this.id;
    }

    /** Done means the download no longer runs: finished, failed or cancelled. */
    public final boolean isDone() {
        return this.h >= 3;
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
        return id == that.id && b == that.b && f == that.f && g == that.g && h == that.h && m == that.m
                && o == that.o && CheckUtils.areEqual(title, that.title) && CheckUtils.areEqual(e, that.e)
                && CheckUtils.areEqual(j, that.j) && CheckUtils.areEqual(k, that.k)
                && CheckUtils.areEqual(n, that.n) && CheckUtils.areEqual(filepath, that.filepath)
                && CheckUtils.areEqual(mimeType, that.mimeType);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32)) * 31 + h;
    }
}
