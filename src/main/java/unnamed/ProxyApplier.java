package unnamed;

import android.util.Log;

import androidx.webkit.ProxyConfig;

/** Sets the proxy of the app's WebViews through WebViewSupport.controller. */
public final class ProxyApplier {
    public static final ProxyApplier instance = new ProxyApplier();

    private ProxyApplier() {
    }

    /** Overrides the WebViews' proxy with config, or clears the override for a null config. */
    public final void applyProxy(ProxyConfig config) {
        Runnable done = () -> Log.i("AppProxy", "WebView proxy: " + (config != null ? config.getProxyRules() : "none"));
        if (config == null) {
            WebViewSupport.controller.clearProxyOverride(Runnable::run, done);
        } else {
            WebViewSupport.controller.setProxyOverride(config, Runnable::run, done);
        }
    }
}
