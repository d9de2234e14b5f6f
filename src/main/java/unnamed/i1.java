package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Compat wrapper around a platform AccessibilityNodeInfo. */
public final class i1 {
    public final AccessibilityNodeInfo info;
    /** 0 for a node wrapped straight from the platform. */
    public final int kind;

    public i1(AccessibilityNodeInfo info, int kind) {
        this.info = info;
        this.kind = kind;
    }
}
