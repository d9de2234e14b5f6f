package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Looks up the child views of an inflated layout, as generated view bindings do. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The view with the id among the children of root (not root itself), or null. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
