package unnamed;

import android.util.Log;

/** Hands the bytes of a blob download to the tab's host as a DownloadInfo with the page's details. */
public final class BlobDownloadCallback {
    public final EngineCallback callback;
    public final String url;
    public final String pageUrl;
    public final String userAgent;
    public final String mimeType;
    public final String contentDisposition;
    public final long contentLength;

    public BlobDownloadCallback(EngineCallback callback, String url, String pageUrl, String userAgent, String mimeType, String contentDisposition, long contentLength) {
        this.callback = callback;
        this.url = url;
        this.pageUrl = pageUrl;
        this.userAgent = userAgent;
        this.mimeType = mimeType;
        this.contentDisposition = contentDisposition;
        this.contentLength = contentLength;
    }

    public void onSuccess(byte[] data) {
        callback.host.onDownloadRequested(new DownloadInfo(url, pageUrl, userAgent, null, null, mimeType, contentDisposition, data.length, data, null, 15888));
    }

    public void onFailure(String error) {
        Log.w("BlobDownloader", "Download of " + url + " failed: " + error);
    }
}
