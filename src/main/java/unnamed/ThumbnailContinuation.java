/*
 * Stores the suspended state of renderThumbnail on the web engine, including a bitmap, a web view
 * and a flag. invokeSuspend keeps the result, sets the label's sign bit and re-enters
 * renderThumbnail with null, false and itself.
 */
package unnamed;

import android.graphics.Bitmap;

import com.sylador.tvwebbrowser.webengine.webview.WebViewWebEngine;

public final class ThumbnailContinuation extends Continuation2 {
    public Bitmap L$0;
    public CallbackWebView L$1;
    public boolean Z$0;
    public int label;
    public Object result;
    public final WebViewWebEngine this$0;

    public ThumbnailContinuation(WebViewWebEngine webViewWebEngine, Continuation continuation) {
        super(continuation);
        this.this$0 = webViewWebEngine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.renderThumbnail(null, false, this);
    }
}
