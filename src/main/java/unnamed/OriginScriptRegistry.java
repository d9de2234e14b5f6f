package unnamed;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * The frames that run the blob script (BlobDownloader.SCRIPT), oldest first. A frame registers with
 * "ready" when its document starts; its answers to blob requests are handed to the waiting task.
 */
public final class OriginScriptRegistry implements WebViewCompat.WebMessageListener {
    /** OriginScript entries in registration order. */
    public final ArrayList entries = new ArrayList();

    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        if (message.getType() == WebMessageCompat.TYPE_ARRAY_BUFFER) {
            // The first 4 bytes carry the request id, the rest is the blob.
            ByteBuffer buffer = ByteBuffer.wrap(message.getArrayBuffer());
            int id = buffer.getInt();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            BlobDownloadTask task = (BlobDownloadTask) BlobDownloader.pendingDownloads.get(id);
            if (task != null) {
                task.onData(data);
            }
            return;
        }
        String text = message.getData();
        if ("ready".equals(text)) {
            // A new document in the frame: its proxy replaces the frame's earlier entry.
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                if (((OriginScript) iterator.next()).value == replyProxy) {
                    iterator.remove();
                }
            }
            entries.add(new OriginScript(sourceOrigin.toString().toLowerCase(Locale.ROOT), isMainFrame, replyProxy));
            return;
        }
        try {
            JSONObject reply = new JSONObject(text);
            BlobDownloadTask task = (BlobDownloadTask) BlobDownloader.pendingDownloads.get(reply.getInt("id"));
            if (task == null) {
                return;
            }
            if (reply.has("data")) {
                task.onData(Base64.decode(reply.getString("data"), Base64.DEFAULT));
            } else {
                task.onError(reply.optString("error"));
            }
        } catch (Exception e) {
            Log.w("BlobDownloader", "Bad message from " + sourceOrigin, e);
        }
    }
}
