/*
 * Callback contract for a nested-scrolling parent, covering the start, accept, pre-scroll and stop
 * steps of a nested scroll plus a hook for laying out a child.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface NestedScrollingParentCallbacks {
    void onLayoutChild(ViewGroup viewGroup, int i, int i2, int i3, int i4, int i5);

    void onNestedPreScroll(int i, int i2, int[] iArr, int i3);

    void onNestedScrollAccepted(View view, View view2, int i, int i2);

    void onStopNestedScroll(View view, int i);

    boolean onStartNestedScroll(View view, View view2, int i, int i2);
}
