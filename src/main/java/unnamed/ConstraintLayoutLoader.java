package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/** Loads the per-child properties of a layout resource, keyed by view id. */
public final class ConstraintLayoutLoader {
    /** Maps the visibility attribute value (visible, invisible, gone) to the View constant. */
    public static final int[] ATTR_MAP = {View.VISIBLE, View.INVISIBLE, View.GONE};

    public final HashMap<Integer, ViewAttributes> properties = new HashMap<>();

    /** Inflates the layout and records visibility and alpha of each child that has an id. */
    public void load(Context context, int layoutId) {
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        this.properties.clear();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            int id = child.getId();
            if (id == View.NO_ID) {
                throw new RuntimeException("All children of the layout must have ids to load them");
            }
            ViewAttributes attributes = new ViewAttributes();
            attributes.flag = child.getVisibility();
            attributes.primaryValue = child.getAlpha();
            this.properties.put(id, attributes);
        }
    }
}
