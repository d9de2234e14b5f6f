package unnamed;

import android.webkit.CookieManager;

import java.net.HttpURLConnection;

/**
 * Sets the request headers of a download's connection before it connects: its user agent, referer
 * and cookies, and from a non-zero offset a Range request, with If-Range so that a changed file is
 * sent again from the start. kind is always 0 (the download request).
 */
public final class RangeRequestCallback implements ResultCallback {
    public final DownloadItem download;
    public final long offset;
    public final byte kind;

    public RangeRequestCallback(DownloadItem download, long offset, byte kind) {
        this.download = download;
        this.offset = offset;
        this.kind = kind;
    }

    /** connection is the HttpURLConnection not yet connected. */
    @Override
    public Object invoke(Object connection) {
        HttpURLConnection conn = (HttpURLConnection) connection;
        DownloadItem download = this.download;
        String userAgent = download.getUserAgentString();
        if (userAgent != null) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        String referer = download.getReferer();
        if (referer != null) {
            conn.setRequestProperty("Referer", referer);
        }
        // The page's cookies were put into the cookie store when the download was enqueued.
        String cookies = CookieManager.getInstance().getCookie(download.getUrl());
        if (cookies != null) {
            conn.setRequestProperty("Cookie", cookies);
        }
        if (offset > 0) {
            conn.setRequestProperty("Range", "bytes=" + offset + "-");
            String validator = download.getEtag() != null ? download.getEtag() : download.getLastModified();
            if (validator != null) {
                conn.setRequestProperty("If-Range", validator);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
