package unnamed;

import android.view.View;

/**
 * Views of a playback screen: the panel that shows the current tab, and the switcher whose
 * current page tells which tab is in front.
 */
public final class ScreenBinding {
    public final View root;
    public final View panel;
    public final Switcher switcher;

    public ScreenBinding(View root, View panel, Switcher switcher) {
        this.root = root;
        this.panel = panel;
        this.switcher = switcher;
    }

    /** Pages through items, one in front at a time. */
    public interface Switcher {
        /** The item in front, or null when there is none. */
        Object getCurrent();
    }
}
