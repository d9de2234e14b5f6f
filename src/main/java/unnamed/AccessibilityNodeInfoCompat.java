package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Wraps a platform {@link AccessibilityNodeInfo} for the compat accessibility delegate. */
public final class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo nodeInfo;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
