package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches blob: downloads from the page frames that registered for messages: each RequestChannel
 * asks its frames in turn until one describes the blob, then receives the blob's bytes from it.
 * Used on the main thread.
 */
public final class PopupManager {
    /** How long a frame has to describe the blob before the next frame is asked. */
    public static final long FRAME_TIMEOUT_MS = 10_000L;

    /** The open requests by id. */
    public static final HashMap channels = new HashMap();
    /** The frames that said "hello", oldest first. */
    public static final WebMessageListenerStore listeners = new WebMessageListenerStore();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Id of the next request. */
    public static int nextId;

    /**
     * Put in every frame: says "hello" through the "tvbroBlob" channel, and for a request
     * {id, url, binary} describes the blob {id, size, type, name} (name from the download
     * attribute of the clicked link), then sends its bytes in parts: ArrayBuffers led by the id in 4
     * bytes, or {id, data} in base64; a failure as {id, error}. {end} closes a request.
     */
    public static final String SCRIPT = "(function () {\n"
            + "  var bridge = window.tvbroBlob;\n"
            + "  if (!bridge) { return; }\n"
            + "  var names = {};\n"
            + "  document.addEventListener('click', function (event) {\n"
            + "    var link = event.target && event.target.closest ? event.target.closest('a[download]') : null;\n"
            + "    if (link && link.href.indexOf('blob:') === 0) { names[link.href] = link.getAttribute('download'); }\n"
            + "  }, true);\n"
            + "  bridge.addEventListener('message', function (event) {\n"
            + "    var request = JSON.parse(event.data);\n"
            + "    if (!request.url) { return; }\n"
            + "    fetch(request.url).then(function (response) { return response.blob(); }).then(function (blob) {\n"
            + "      bridge.postMessage(JSON.stringify({id: request.id, size: blob.size, type: blob.type, name: names[request.url] || null}));\n"
            + "      return blob.arrayBuffer();\n"
            + "    }).then(function (buffer) {\n"
            + "      var bytes = new Uint8Array(buffer);\n"
            + "      for (var i = 0; i < bytes.length; i += 65536) {\n"
            + "        var part = bytes.subarray(i, i + 65536);\n"
            + "        if (request.binary) {\n"
            + "          var out = new Uint8Array(part.length + 4);\n"
            + "          new DataView(out.buffer).setInt32(0, request.id);\n"
            + "          out.set(part, 4);\n"
            + "          bridge.postMessage(out.buffer);\n"
            + "        } else {\n"
            + "          var text = '';\n"
            + "          for (var j = 0; j < part.length; j += 8192) { text += String.fromCharCode.apply(null, part.subarray(j, j + 8192)); }\n"
            + "          bridge.postMessage(JSON.stringify({id: request.id, data: btoa(text)}));\n"
            + "        }\n"
            + "      }\n"
            + "    }).catch(function (e) {\n"
            + "      bridge.postMessage(JSON.stringify({id: request.id, error: String(e)}));\n"
            + "    });\n"
            + "  });\n"
            + "  bridge.postMessage('hello');\n"
            + "})();";

    private PopupManager() {
    }

    /** Opens the "tvbroBlob" channel (ErrorUtils takes its messages) and SCRIPT in every frame of webView; needs WEB_MESSAGE_LISTENER and DOCUMENT_START_SCRIPT. */
    public static void install(WebView webView) {
        if (!FeatureFlags.isSupported("DOCUMENT_START_SCRIPT") || !FeatureFlags.isSupported("WEB_MESSAGE_LISTENER")) {
            return;
        }
        WebViewCompat.addWebMessageListener(webView, "tvbroBlob", Collections.singleton("*"), new WebMessageListenerAdapter(new ErrorUtils((byte) 0)));
        WebViewCompat.addDocumentStartJavaScript(webView, SCRIPT, Collections.singleton("*"));
    }

    /**
     * Asks the next frame of the request for its blob, and gives the frame FRAME_TIMEOUT_MS to
     * answer. With no frame left the request fails.
     */
    public static void start(RequestChannel channel) {
        if (channel.headers.isEmpty()) {
            channels.remove(Integer.valueOf(channel.id));
            channel.session = null;
            channel.listener.onBlobFailed();
            return;
        }
        JsMessageSender frame = (JsMessageSender) channel.headers.remove(0);
        channel.session = frame;
        channel.closed = false;
        try {
            notifyPeer(frame, new JSONObject().put("id", channel.id).put("url", channel.url).put("binary", channel.retry));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        DispatchRunnable timeout = new DispatchRunnable(channel, (byte) 15);
        channel.callback = timeout;
        handler.postDelayed(timeout, FRAME_TIMEOUT_MS);
    }

    /** The current frame could not give the blob: the next frame is asked. */
    public static void abort(RequestChannel channel) {
        DispatchRunnable timeout = channel.callback;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            channel.callback = null;
        }
        start(channel);
    }

    /** The current frame did not answer in time. */
    public static void closeChannel(RequestChannel channel) {
        channel.callback = null;
        Log.w("WebViewBlobDownloads", "A frame did not answer for " + channel.url);
        abort(channel);
    }

    /** Posts message to a frame as JSON text. */
    public static void notifyPeer(JsMessageSender peer, JSONObject message) {
        peer.postMessage(message.toString());
    }
}
