package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/** Runs the default touch and click handling but always reports the event as not handled. */
public final class TouchFilterWebView extends WebView {
    @Override // android.webkit.WebView, android.view.View
    public final boolean onTouchEvent(MotionEvent ev) {
        // Returning false lets parents see the event even after WebView handled it.
        super.onTouchEvent(ev);
        return false;
    }

    @Override // android.webkit.WebView, android.view.View
    public final boolean performClick() {
        // Listeners still run, but the result reports the click as unhandled.
        super.performClick();
        return false;
    }

    public TouchFilterWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
