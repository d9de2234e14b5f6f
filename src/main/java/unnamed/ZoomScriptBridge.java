/*
 * Connects a web view to a page zoom script. The constructor registers a JavaScript interface
 * object and, when document-start scripts are supported, injects the zoom script for pages of
 * every origin. zoomJson builds a JSON string holding the zoom level and a desktop width, which is
 * 980 in desktop mode and 0 otherwise.
 */
package unnamed;

import android.content.Context;

import androidx.webkit.WebViewCompat;

import java.util.Collections;

import org.json.JSONObject;

public final class ZoomScriptBridge {
    /**
     * Volatile, so a write made on one thread is visible to zoomJson running on another.
     */
    public volatile boolean desktopMode;
    public final boolean documentStartScript;
    public static String lastScript;
    public final CallbackWebView webView;

    public ZoomScriptBridge(CallbackWebView webView) {
        this.webView = webView;
        this.desktopMode = false;
        this.documentStartScript = FeatureFlags.isSupported("DOCUMENT_START_SCRIPT");
        webView.addJavascriptInterface(new ZoomJsInterface(this), "TVBroZoom");
        if (this.documentStartScript) {
            Context context = webView.getContext();
            context.getClass();
            WebViewCompat.addDocumentStartJavaScript(webView, ResultKt.loadPageZoomScript(context), Collections.singleton("*"));
        }
    }

    public final String zoomJson(int i) {
        try {
            // For example, zoom 120 with desktop mode on gives zoom 120 and desktopWidth 980; with
            // desktop mode off, desktopWidth is 0.
            return new JSONObject().put("zoom", i).put("desktopWidth", this.desktopMode ? 980 : 0).toString();
        } catch (Throwable e) {
            // put declares the checked JSONException, so the throwable is rethrown here and the
            // method needs no throws clause.
            throw sneakyRethrow(e);
        }
    }

    // Rethrows the original throwable unchanged, without wrapping the checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
