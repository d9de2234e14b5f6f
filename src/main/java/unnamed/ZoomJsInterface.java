package unnamed;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

/**
 * The object page scripts reach as "TVBroZoom": the page zoom script asks it for the zoom and
 * desktop width to apply, and to zoom the view out once a desktop-width page is laid out.
 */
public final class ZoomJsInterface {
    public final ZoomScriptBridge bridge;
    /** Taken on the UI thread: script calls arrive on a background thread, where WebView methods throw. */
    public final WebSettings settings;

    public ZoomJsInterface(ZoomScriptBridge bridge) {
        this.bridge = bridge;
        this.settings = bridge.webView.getSettings();
    }

    /** The page zoom (the WebView's zoom percent) and desktop width, as JSON. */
    @JavascriptInterface
    public final String zoomJson() {
        return this.bridge.zoomJson(this.settings.getTextZoom());
    }

    /** Zooms the view out as far as it goes, so a page laid out at the desktop width fits. */
    @JavascriptInterface
    public final void zoomOut() {
        CallbackWebView webView = this.bridge.webView;
        webView.post(new DispatchRunnable(this.bridge, (byte) 18));
    }
}
