package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;

/** Hands the bytes of a blob download to the tab's host as a DownloadInfo with the page's details. */
public final class BlobDownloadCallback implements DownloadCallbackTask {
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
        callback.host.onDownloadRequested(new DownloadInfo(url, pageUrl, userAgent, null, null, mimeType, contentDisposition, data.length, new ByteArrayInputStream(data), null, 15888));
    }

    /** The frame's name and type of the blob win over the WebView's guesses; the bytes are read from data as they come. */
    @Override
    public void onBlobInfo(BlobInfo info, PopupRequestOwner data) {
        callback.host.onDownloadRequested(new DownloadInfo(url, pageUrl, userAgent, null, info.fileName, info.type != null ? info.type : mimeType,
                contentDisposition, info.size, data, null, 15872));
    }

    @Override
    public void onBlobFailed() {
        onFailure("no page frame gave the blob");
    }

    public void onFailure(String error) {
        Log.w("BlobDownloader", "Download of " + url + " failed: " + error);
    }
}
