package unnamed;

import android.net.Uri;

import com.sylador.tvwebbrowser.TVBro;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

/**
 * A {@link DownloadWorker} implementation specifically for HTTP/HTTPS downloads,
 * supporting range requests for resumable downloads.
 */
public final class HttpFetcher extends DownloadWorker {

    public HttpURLConnection connection;
    public final boolean resumeEnabled;
    public final FlowHandle requestConfig;

    public HttpFetcher(
            DownloadItem item,
            ObjectWrapper strategy,
            Uri tempFileUri,
            boolean resumeEnabled,
            FlowHandle requestConfig) {
        super(item, strategy, tempFileUri);
        this.resumeEnabled = resumeEnabled;
        this.requestConfig = requestConfig;
    }

    @Override
    public final void cleanup() {
        HttpURLConnection connection = this.connection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Resumes from getBytesReceived() only when resume is on, some bytes arrived and the file path
     * is still valid; otherwise it downloads from zero.
     */
    @Override
    public final InputStream openInputStream()
            throws
            IOException,
            InterruptedException
    {
        DownloadItem download = this.download;
        long startOffset = 0;
        if (resumeEnabled && download.getBytesReceived() > 0) {
            TVBro context = Globals.appContext;
            if (context == null) {
                Checks.throwIllegalState("AppContext is not initialized");
                return null;
            }
            if (FileUtils.isPathValid(context, download.getFilepath())) {
                startOffset = download.getBytesReceived();
            } else {
                startOffset = 0;
            }
        }

        // Starting over with resume on: an invalid stored path is cleared so no stale file is
        // appended to.
        if (startOffset == 0 && resumeEnabled) {
            TVBro context = Globals.appContext;
            if (context == null) {
                Checks.throwIllegalState("AppContext is not initialized");
                return null;
            }
            if (!FileUtils.isPathValid(context, download.getFilepath())) {
                download.setFilepath("");
            }
        }

        ConnectionResult result;
        // Range path. Every outcome here returns, throws or disconnects; after a disconnect it
        // falls through to a full request.
        if (startOffset > 0) {
            String url = download.getUrl();
            URL resourceUrl = new URL(url);
            HttpURLConnection conn = DownloadController.openConnection(
                    download,
                    resourceUrl,
                    requestConfig,
                    new RangeRequestCallback(
                            download,
                            startOffset,
                            (byte) 0)
            );
            int responseCode = conn.getResponseCode();
            String contentRange = conn.getHeaderField("Content-Range");

            Long rangeStart = null;
            if (contentRange != null) {
                // Example: "bytes 100-199/1000" is trimmed, "bytes" removed and trimmed again, and
                // the text before '-' gives 100. An unparsable value leaves rangeStart null.
                String trimmed = StringSearch.trim(contentRange)
                        .toString();
                if (trimmed != null) {
                    final String regionBytes = StringSearch.removePrefix(trimmed, "bytes");
                    String rangeValues = StringSearch.trim(regionBytes)
                            .toString();
                    if (rangeValues != null) {
                        rangeStart = NumberParser.parseLongOrNull(StringSearch.substringBefore(rangeValues, '-'));
                    }
                }
            }


            long expectedSize = download.getSize();

            AppendOutcome decision = AppendOutcome.RESTART;
            // 200 means the range was ignored; 206 is accepted only if the reported start equals
            // startOffset; 416 means complete only when the size is known and already reached. Any
            // other code fails.
            switch (responseCode)   {
                case 200:
                    break;
                case 206:
                    if (rangeStart != null && rangeStart.longValue() == startOffset) decision = AppendOutcome.APPEND;
                    break;
                case 416:
                    if (expectedSize > 0 && startOffset >= expectedSize) decision = AppendOutcome.COMPLETE;
                    break;
                default:
                    decision = AppendOutcome.FAIL;
                    break;
            }

            switch (decision)   {
                case APPEND:
                    DownloadController.updateFromResponse(download, conn, false);
                    result = new ConnectionResult(conn, Objects.requireNonNull(conn.getInputStream()), startOffset);
                    this.connection = result.connection;
                    this.startOffset = result.offset;
                    return result.stream;
                case RESTART:
                    // A 200 response already carries the whole body from byte 0, so it is reused.
                    // A mismatched 206 or an unresolved 416 is dropped and retried as a full
                    // request.
                    if (responseCode == 200)  {
                        DownloadController.updateFromResponse(download, conn, false);
                        result = new ConnectionResult(conn, Objects.requireNonNull(conn.getInputStream()), 0L);
                        this.connection = result.connection;
                        this.startOffset = result.offset;
                        return result.stream;
                    }
                    conn.disconnect();
                    break;
                // Nothing is left to read: an empty stream at startOffset, with a null connection,
                // so cleanup() has nothing to disconnect.
                case COMPLETE:
                    conn.disconnect();
                    result = new ConnectionResult(null, new ByteArrayInputStream(new byte[0]), startOffset);
                    this.connection = result.connection;
                    this.startOffset = result.offset;
                    return result.stream;
                case FAIL:
                    conn.disconnect();
                    throw new HttpException(responseCode);
                default:
                    Preconditions.fail();
                    return null;
            }
        }

        // Full request from byte 0. Only a 200 is accepted here.
        String url = download.getUrl();
        URL resourceUrl = new URL(url);
        HttpURLConnection conn = DownloadController.openConnection(
                download,
                resourceUrl,
                requestConfig,
                new RangeRequestCallback(
                download,
                0L,
                (byte) 0
        ));
        int responseCode = conn.getResponseCode();

        if (responseCode != 200) {
            conn.disconnect();
            throw new HttpException(responseCode);
        }
        // The last argument is true only when no resume was tried; after a rejected range request
        // it is false.
        DownloadController.updateFromResponse(download, conn, startOffset == 0L);
        result = new ConnectionResult(conn, Objects.requireNonNull(conn.getInputStream()), 0L);
        this.connection = result.connection;
        this.startOffset = result.offset;
        return result.stream;
    }
}
