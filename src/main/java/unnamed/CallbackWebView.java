package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import java.util.Map;

/**
 * The browser's WebView. It remembers what its listeners need later: the last url it was asked
 * to load, the point of the last touch, a pending geolocation prompt, and its owner (target).
 */
public class CallbackWebView extends WebView {
    /** The owner the listeners report to, normally a WebViewEngineAdapter. */
    public Object target;
    /** The last url passed to loadUrl. */
    public String lastUrl;
    /** The url a download started from, copied from lastUrl when the download begins. */
    public String pendingUrl;
    /** The page's current address, kept by the engine's client; null before the first page. */
    public Uri uri;
    /** While true, long presses are consumed without opening a menu. */
    public boolean longPressBlocked;
    /** Where the last touch went down or moved, in view coordinates. */
    public final PointF touchPoint = new PointF();
    /** The geolocation prompt waiting for the user's answer, and the origin that asked. */
    public GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;
    /** The page's camera or microphone request waiting for its answer. */
    public final PermissionHandler permissionHandler;

    public CallbackWebView(Context context) {
        super(context);
        this.permissionHandler = new PermissionHandler(new ContextHolder(context));
        this.permissionHandler.view = this;
    }

    public CallbackWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.permissionHandler = new PermissionHandler(new ContextHolder(context));
        this.permissionHandler.view = this;
    }

    @Override
    public void loadUrl(String url) {
        this.lastUrl = url;
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        this.lastUrl = url;
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.touchPoint.set(event.getX(), event.getY());
        return super.onTouchEvent(event);
    }
}
