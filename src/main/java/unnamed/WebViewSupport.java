package unnamed;

import android.util.Log;

import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

/** What the installed WebView supports of the app's needs: its proxy controller, or null without one. */
public final class WebViewSupport {
    public static final ProxyController controller;

    static {
        ProxyController proxyController = null;
        try {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
                proxyController = ProxyController.getInstance();
            }
        } catch (RuntimeException e) {
            // no WebView package to ask: pages go without the app's proxy
            Log.w("WebViewSupport", "No WebView to set the proxy of", e);
        }
        controller = proxyController;
    }

    private WebViewSupport() {
    }
}
