package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import java.util.Collections;
import java.util.HashMap;

/**
 * Downloads blob: urls, which only the page's own origin can read: a script put in every frame
 * (SCRIPT) fetches the blob when asked and posts its bytes back through the "tvbroBlob" bridge.
 */
public final class BlobDownloader {
    /** Main-thread handler the tasks run and time out on. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final OriginScriptRegistry originRegistry = new OriginScriptRegistry();
    /** Id of the next task. */
    public static int nextId;
    /** Running tasks by id. */
    public static final HashMap pendingDownloads = new HashMap();

    /** Fetches request.url in the frame and answers with the bytes: an ArrayBuffer led by the id, or JSON with base64 data or an error. */
    public static final String SCRIPT = "(function () {\n"
            + "  var bridge = window.tvbroBlob;\n"
            + "  if (!bridge) { return; }\n"
            + "  bridge.addEventListener('message', function (event) {\n"
            + "    var request = JSON.parse(event.data);\n"
            + "    fetch(request.url).then(function (response) { return response.arrayBuffer(); }).then(function (buffer) {\n"
            + "      var bytes = new Uint8Array(buffer);\n"
            + "      if (request.buffer) {\n"
            + "        var out = new Uint8Array(bytes.length + 4);\n"
            + "        new DataView(out.buffer).setInt32(0, request.id);\n"
            + "        out.set(bytes, 4);\n"
            + "        bridge.postMessage(out.buffer);\n"
            + "      } else {\n"
            + "        var parts = [];\n"
            + "        for (var i = 0; i < bytes.length; i += 32768) {\n"
            + "          parts.push(String.fromCharCode.apply(null, bytes.subarray(i, i + 32768)));\n"
            + "        }\n"
            + "        bridge.postMessage(JSON.stringify({id: request.id, data: btoa(parts.join(''))}));\n"
            + "      }\n"
            + "    }).catch(function (e) {\n"
            + "      bridge.postMessage(JSON.stringify({id: request.id, error: String(e)}));\n"
            + "    });\n"
            + "  });\n"
            + "  bridge.postMessage('ready');\n"
            + "})();";

    private BlobDownloader() {
    }

    /** Puts the bridge and the script in every frame of webView; needs WEB_MESSAGE_LISTENER and DOCUMENT_START_SCRIPT. */
    public static void install(WebView webView) {
        if (!FeatureFlags.isSupported("DOCUMENT_START_SCRIPT") || !FeatureFlags.isSupported("WEB_MESSAGE_LISTENER")) {
            return;
        }
        WebViewCompat.addWebMessageListener(webView, "tvbroBlob", Collections.singleton("*"), originRegistry);
        WebViewCompat.addDocumentStartJavaScript(webView, SCRIPT, Collections.singleton("*"));
    }

    /** Asks the task's first frame, on the main thread. */
    public static void start(BlobDownloadTask task) {
        handler.post(task::next);
    }
}
