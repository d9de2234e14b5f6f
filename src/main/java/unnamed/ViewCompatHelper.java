package unnamed;

import java.util.WeakHashMap;

/** Per-view state the view compat helpers keep without holding the views alive. */
public final class ViewCompatHelper {
    public static final WeakHashMap<android.view.View, Object> tagMap = new WeakHashMap<>();

    private ViewCompatHelper() {
    }
}
