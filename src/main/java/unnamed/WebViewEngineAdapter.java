package unnamed;

import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

/** Links a CallbackWebView (as its target) back to the engine that owns it. */
public final class WebViewEngineAdapter {
    public final WebViewWebEngine engine;

    public WebViewEngineAdapter(WebViewWebEngine engine) {
        this.engine = engine;
    }
}
