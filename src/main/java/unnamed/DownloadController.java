package unnamed;

/** Shared coroutine constants: the interceptor key, the default dispatcher and the unset marker. */
public final class DownloadController {
    /** Key of the dispatcher in a coroutine context. */
    public static final ContextKey interceptorKey = IoDispatcher.KEY;

    /** Dispatcher that blocks launched from callbacks run on. */
    public static final IoDispatcher dispatcher = DispatchersHolder.io;

    /** Value of a lazy holder whose value is not created yet. */
    public static final Object uninitialized = UninitializedSentinel.INSTANCE;

    /**
     * Serializes cues (SubtitleCue or media3 Cue) and their duration into one sample, in the form
     * media3's CueDecoder reads back.
     */
    public static byte[] encodeCues(java.util.List cues, long durationUs) {
        java.util.ArrayList<androidx.media3.common.text.Cue> out = new java.util.ArrayList<>(cues.size());
        for (Object item : cues) {
            if (item instanceof androidx.media3.common.text.Cue) {
                out.add((androidx.media3.common.text.Cue) item);
                continue;
            }
            SubtitleCue cue = (SubtitleCue) item;
            androidx.media3.common.text.Cue.Builder builder = new androidx.media3.common.text.Cue.Builder()
                    .setTextAlignment(cue.textAlignment)
                    .setMultiRowAlignment(cue.multiRowAlignment)
                    .setLine(cue.line, cue.lineType)
                    .setLineAnchor(cue.lineAnchor)
                    .setPosition(cue.position)
                    .setPositionAnchor(cue.positionAnchor)
                    .setTextSize(cue.textSize, cue.textSizeType)
                    .setSize(cue.size)
                    .setBitmapHeight(cue.bitmapHeight)
                    .setVerticalType(cue.verticalType)
                    .setShearDegrees(cue.shearDegrees);
            if (cue.text != null) {
                builder.setText(cue.text);
            }
            if (cue.bitmap != null) {
                builder.setBitmap(cue.bitmap);
            }
            if (cue.windowColorSet) {
                builder.setWindowColor(cue.windowColor);
            }
            out.add(builder.build());
        }
        return new androidx.media3.extractor.text.CueEncoder().encode(out, durationUs);
    }

    /** Connect and read timeout of download requests, in ms. */
    private static final int TIMEOUT_MS = 30000;

    /**
     * Opens a connection for download to url through the route handle names (a ProxySettings; null
     * means the default route), with the headers callback sets. The request is sent on the first
     * read of the answer, e.g. getResponseCode().
     */
    public static java.net.HttpURLConnection openConnection(DownloadItem download, java.net.URL url, FlowHandle handle,
            RangeRequestCallback callback) throws java.io.IOException {
        java.net.HttpURLConnection connection;
        if (handle instanceof ProxySettings) {
            ProxySettings proxy = (ProxySettings) handle;
            java.net.Proxy.Type type = proxy.type == ProxyType.SOCKS5 ? java.net.Proxy.Type.SOCKS : java.net.Proxy.Type.HTTP;
            connection = (java.net.HttpURLConnection) url.openConnection(
                    new java.net.Proxy(type, java.net.InetSocketAddress.createUnresolved(proxy.host, proxy.port)));
            GroupSnapshot login = proxy.credentials();
            if (login != null) {
                String token = login.first + ":" + login.second;
                connection.setRequestProperty("Proxy-Authorization", "Basic "
                        + android.util.Base64.encodeToString(token.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));
            }
        } else {
            connection = (java.net.HttpURLConnection) url.openConnection();
        }
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setInstanceFollowRedirects(true);
        callback.invoke(connection);
        return connection;
    }

    /**
     * Takes what the answer tells about download's file: its total size (from Content-Range for a
     * 206, else Content-Length), its validators (ETag, Last-Modified) and whether it can resume.
     * fromStart is true for the first request of a new download: only then the answer's Content-Type
     * becomes the download's mime type.
     */
    public static void updateFromResponse(DownloadItem download, java.net.HttpURLConnection connection, boolean fromStart)
            throws java.io.IOException {
        int code = connection.getResponseCode();
        long length = connection.getContentLengthLong();
        long size = -1;
        if (code == 206) {
            // "bytes 100-199/1000" gives 1000; an unknown total ("*") leaves the size as it is.
            String range = connection.getHeaderField("Content-Range");
            int slash = range != null ? range.lastIndexOf('/') : -1;
            if (slash >= 0) {
                Long total = NumberParser.parseLongOrNull(range.substring(slash + 1).trim());
                if (total != null) {
                    size = total.longValue();
                }
            }
        } else if (length >= 0) {
            size = length;
        }
        if (size >= 0) {
            download.setSize(size);
        }
        download.setEtag(connection.getHeaderField("ETag"));
        download.setLastModified(connection.getHeaderField("Last-Modified"));
        download.setResumable(code == 206 || "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges")));
        if (fromStart) {
            String contentType = connection.getContentType();
            if (contentType != null) {
                int semicolon = contentType.indexOf(';');
                String mimeType = (semicolon >= 0 ? contentType.substring(0, semicolon) : contentType).trim();
                if (mimeType.length() > 0) {
                    download.setMimeType(mimeType);
                }
            }
        }
    }

    private DownloadController() {
    }
}
