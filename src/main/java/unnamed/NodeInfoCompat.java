package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Compat wrapper around a platform AccessibilityNodeInfo. */
public final class NodeInfoCompat {
    public final AccessibilityNodeInfo info;
    /** 0 for a node wrapped straight from the platform. */
    public final int kind;

    public NodeInfoCompat(AccessibilityNodeInfo info, int kind) {
        this.info = info;
        this.kind = kind;
    }
}
