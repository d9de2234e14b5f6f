package unnamed;

import android.net.Uri;

import java.io.InputStream;

/**
 * A download a page asked for, as the WebView reports it: the url (or, for a blob: url, the bytes
 * the page gave), the page it came from and the request details the download needs.
 */
public final class DownloadInfo {
    public final String url;
    /** The page the download started from; sent as the referer. */
    public final String referer;
    public final String userAgent;
    /** The cookies the engine holds for url, or null. */
    public final String cookies;
    /** A file name chosen before the download; null to take it from the disposition, url and type. */
    public final String fileName;
    public final String mimeType;
    public final String contentDisposition;
    /** Size in bytes, 0 or less when unknown. */
    public final long contentLength;
    /** The content itself as a stream when the page hands it over (blob: urls), else null. */
    public final InputStream data;
    /** The folder to save into, or null for the default one. */
    public final Uri folder;
    /** For a detected video saved as a stream: its StreamSpec as JSON, kept in the download's row; else null. */
    public String streamSpec;

    /**
     * defaults: bit i set when argument i was left at its default (null). The folder's default (bit 9) is the
     * download folder the user picked (the setting download_folder_uri), or null for the default one.
     */
    public DownloadInfo(String url, String referer, String userAgent, String cookies, String fileName, String mimeType,
                        String contentDisposition, long contentLength, InputStream data, Uri folder, int defaults) {
        this.url = url;
        this.referer = referer;
        this.userAgent = userAgent;
        this.cookies = cookies;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.contentDisposition = contentDisposition;
        this.contentLength = contentLength;
        this.data = data;
        String picked = (defaults & (1 << 9)) != 0 && AppGlobals.settings != null ? AppGlobals.settings.getFolderUri() : null;
        this.folder = picked != null ? Uri.parse(picked) : folder;
    }

    @Override
    public String toString() {
        return "DownloadInfo(url=" + url + ", referer=" + referer + ", mimeType=" + mimeType + ", contentLength=" + contentLength + ")";
    }
}
