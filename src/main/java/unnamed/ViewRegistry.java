package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/** Weakly keyed per-view entries shared by the view helpers; a view's entry goes with the view. */
public abstract class ViewRegistry {
    public static final WeakHashMap<View, Object> views = new WeakHashMap<>();
}
