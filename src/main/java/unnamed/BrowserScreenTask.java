package unnamed;

import android.view.View;

/**
 * Work posted to a BrowserScreen's handler. Kind 11 (the only one) is the video hint's action, Back
 * while it shows: the toolbar's videos button opens the videos panel with the current page's
 * videos, one of which plays in the player; item is the hint's tab.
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
        View button = screen.ui.toolbar != null ? screen.ui.toolbar.getVideosButton() : null;
        if (button != null) {
            button.performClick();
        }
    }
}
