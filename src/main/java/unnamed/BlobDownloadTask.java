package unnamed;

import android.util.Log;

import androidx.webkit.JavaScriptReplyProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;

/**
 * One blob download: asks the frames that can read the blob one after another until one answers
 * with its bytes; a frame that errs or stays silent for TIMEOUT_MS passes the turn to the next.
 */
public final class BlobDownloadTask {
    private static final long TIMEOUT_MS = 15000;

    public final int id;
    public final String url;
    /** JavaScriptReplyProxy of each frame to ask, in order. */
    public final Collection scripts;
    /** Whether the bytes may come as an ArrayBuffer; else they come base64 encoded. */
    public final boolean arrayBuffer;
    public final BlobDownloadCallback callback;
    private final Iterator remaining;
    private JavaScriptReplyProxy current;
    private final Runnable timeout = this::onTimeout;

    public BlobDownloadTask(int id, String url, Collection scripts, boolean arrayBuffer, BlobDownloadCallback callback) {
        this.id = id;
        this.url = url;
        this.scripts = scripts;
        this.arrayBuffer = arrayBuffer;
        this.callback = callback;
        this.remaining = scripts.iterator();
    }

    /** Asks the next frame, or fails when none is left. */
    public void next() {
        BlobDownloader.handler.removeCallbacks(timeout);
        if (!remaining.hasNext()) {
            current = null;
            BlobDownloader.pendingDownloads.remove(id);
            callback.onFailure("No page can read " + url);
            return;
        }
        current = (JavaScriptReplyProxy) remaining.next();
        String request;
        try {
            request = new JSONObject().put("id", id).put("url", url).put("buffer", arrayBuffer).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        BlobDownloader.handler.postDelayed(timeout, TIMEOUT_MS);
        current.postMessage(request);
    }

    public void onData(byte[] data) {
        BlobDownloader.handler.removeCallbacks(timeout);
        BlobDownloader.pendingDownloads.remove(id);
        callback.onSuccess(data);
    }

    public void onError(String error) {
        Log.w("BlobDownloader", "Blob " + url + " not read: " + error);
        next();
    }

    /** A silent frame is taken to be gone: it leaves the registry. */
    private void onTimeout() {
        JavaScriptReplyProxy silent = current;
        Iterator entries = BlobDownloader.originRegistry.entries.iterator();
        while (entries.hasNext()) {
            if (((OriginScript) entries.next()).value == silent) {
                entries.remove();
            }
        }
        next();
    }
}
