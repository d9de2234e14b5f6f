package unnamed;

/** Compat handle for an accessibility collection item info, as returned by AccessibilityHelper. */
public final class CollectionItemInfoCompat {
    /** The platform AccessibilityNodeInfo.CollectionItemInfo. */
    public final Object info;

    public CollectionItemInfoCompat(Object info) {
        this.info = info;
    }
}
