package unnamed;

/** One entry of a bookmark row's action menu; a disabled entry is shown but cannot be picked. */
public final class ActionEntry {
    public final ItemAction action;
    public final boolean enabled;

    public ActionEntry(ItemAction action, boolean enabled) {
        action.getClass();
        this.action = action;
        this.enabled = enabled;
    }

    public ActionEntry(ItemAction action) {
        this(action, true);
    }
}
