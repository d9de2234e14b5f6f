/*
 * Provides a WebViewWebEngine and accepts WebEngineListener registration through attachListener.
 */
package unnamed;

import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

public interface WebEngineHolder {
    WebViewWebEngine getEngine();

    void attachListener(WebEngineListener webEngineListener);
}
