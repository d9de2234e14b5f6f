package unnamed;

import android.view.View;

/** Child view lookup used by the views that bind their own layout. */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    /** The view with the id among the children of root (not root itself), or null. */
    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
