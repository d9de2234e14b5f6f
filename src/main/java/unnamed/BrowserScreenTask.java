package unnamed;

import android.view.View;

/**
 * Work posted to a BrowserScreen's handler. Kind 11 (the only one) follows a video hint closed
 * with back: focus goes back to the current page's view; item is the hint's tab.
 */
public final class BrowserScreenTask implements Runnable {
    public final BrowserScreen screen;
    public final Object item;
    public final byte kind;

    public BrowserScreenTask(BrowserScreen screen, Object item, byte kind) {
        this.screen = screen;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        WebEngine engine = screen.getWebEngine();
        if (engine == null) {
            return;
        }
        View page = engine.getView();
        if (page != null && page.isAttachedToWindow()) {
            page.requestFocus();
        }
    }
}
