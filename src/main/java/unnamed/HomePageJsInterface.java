package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The object the home page's script reaches as "TVBroHome": it asks for its links, which come back
 * through renderLinks and applySearchEngine (SwitchRunnable kind 6). Script calls arrive on a
 * background thread, so the answer is posted to the main thread, where the tab is checked to show
 * the home page still; other pages get nothing.
 */
public final class HomePageJsInterface {
    public final WebTab tab;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HomePageJsInterface(WebTab tab) {
        this.tab = tab;
    }

    /** The page is ready for its links: the favorites on the home page, in their order. */
    @JavascriptInterface
    public final void requestLinks() {
        mainHandler.post(new SwitchRunnable(tab, tab, (byte) 6));
    }
}
