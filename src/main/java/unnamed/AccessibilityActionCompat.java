package unnamed;

/** Wraps a platform accessibility action; the actions of a view are kept in a list under a view tag. */
public final class AccessibilityActionCompat {
    /** The platform AccessibilityNodeInfo.AccessibilityAction. */
    public final Object action;

    public AccessibilityActionCompat(Object action) {
        this.action = action;
    }
}
