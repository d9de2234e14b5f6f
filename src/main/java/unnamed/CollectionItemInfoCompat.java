package unnamed;

/** Compat handle for an accessibility collection item info, as returned by AccessibilityHelper. */
public final class CollectionItemInfoCompat {
}
