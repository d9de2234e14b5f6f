package unnamed;

import android.view.View;

/**
 * The views of the phone main layout: the container (a RelativeLayout) messages show in, the
 * address suggestions, the find bar and the phone bar.
 */
public final class MainBinding {
    public final View root;
    public final View container;
    public final View suggestions;
    public final View findBar;
    public final View phoneBar;

    public MainBinding(View root, View container, View suggestions, View findBar, View phoneBar) {
        this.root = root;
        this.container = container;
        this.suggestions = suggestions;
        this.findBar = findBar;
        this.phoneBar = phoneBar;
    }
}
