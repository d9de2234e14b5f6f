package unnamed;

/** Base of the handlers made for one download: keeps the download they were made for. */
public abstract class BaseDownloadHandler {
    public final DownloadConfig config;

    public BaseDownloadHandler(DownloadConfig config) {
        this.config = config;
    }
}
