package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Hands the messages page scripts post, as the WebView gives them, to a WebViewNavigationHandler.
 * Each frame's reply proxy stands as one JsMessageSender, so the handler can tell the frames apart.
 */
public final class WebMessageListenerAdapter implements WebViewCompat.WebMessageListener {
    public final WebViewNavigationHandler handler;
    private final WeakHashMap<JavaScriptReplyProxy, WeakReference<JsMessageSender>> senders = new WeakHashMap<>();

    public WebMessageListenerAdapter(WebViewNavigationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        WeakReference<JsMessageSender> kept = senders.get(replyProxy);
        JsMessageSender sender = kept != null ? kept.get() : null;
        if (sender == null) {
            sender = replyProxy::postMessage;
            senders.put(replyProxy, new WeakReference<>(sender));
        }
        WebMessage converted = message.getType() == WebMessageCompat.TYPE_ARRAY_BUFFER
                ? new WebMessage(message.getArrayBuffer()) : new WebMessage(message.getData());
        handler.shouldOverrideUrlLoading(view, converted, sourceOrigin, isMainFrame, sender);
    }
}
