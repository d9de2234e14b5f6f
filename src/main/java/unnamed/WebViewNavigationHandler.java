/*
 * Single callback receiving a WebView navigation's message, URI, redirect flag and a
 * JsMessageSender.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public interface WebViewNavigationHandler {
    void shouldOverrideUrlLoading(WebView webView, WebMessage message, Uri uri, boolean isRedirect, JsMessageSender jsMessageSender);
}
