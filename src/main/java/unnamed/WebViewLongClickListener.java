/*
 * Turns a WebView long press on an image or link into an onLinkLongPress call with the page URL,
 * the hit URL and the last touch point. Nothing happens while longPressBlocked is set. The press
 * is left unconsumed only when no URL is found.
 */
package unnamed;

import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

public final class WebViewLongClickListener implements View.OnLongClickListener {
    public final CallbackWebView webView;

    public WebViewLongClickListener(CallbackWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onLongClick(View view) {
        String extra;
        CallbackWebView webView = this.webView;
        if (!webView.longPressBlocked) {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            int type = hitTestResult.getType();
            // Types 5, 7 and 8 are IMAGE_TYPE, SRC_ANCHOR_TYPE and SRC_IMAGE_ANCHOR_TYPE; only
            // these give a URL in getExtra().
            if (!(type == 5 || type == 7 || type == 8)) {
                extra = null;
            } else {
                extra = hitTestResult.getExtra();
            }
            if (extra == null) {
                // Returning false lets the view's default long-press handling run when there is no
                // link or image.
                return false;
            }
            Uri uri = webView.uri;
            String pageUrl = uri != null ? uri.toString() : null;
            PointF touchPoint = webView.touchPoint;
            int x = (int) touchPoint.x;
            int y = (int) touchPoint.y;
            WebViewWebEngine engine = ((WebViewEngineAdapter) webView.target).engine;
            EngineCallback callback = engine.getCallback$app();
            // With no engine callback the press is still consumed, because the method falls
            // through to return true.
            if (callback != null) {
                callback.onLinkLongPress(engine.cursorLayout.getCursorDrawerDelegate(), pageUrl, extra, x, y);
            }
        }
        return true;
    }
}
