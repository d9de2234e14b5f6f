package unnamed;

/** Starts the download a page asked for. */
public interface DownloadHandler {
    void handleDownload(DownloadRequest request);
}
