package unnamed;

/**
 * One row of a PopupMenuView: icon, label, optional check state (null leaves the row as inflated),
 * enabled look, and the action the row's click runs after the menu is hidden.
 */
public final class PopupMenuItem {
    public final int iconRes;
    public final String label;
    public final Boolean activated;
    public final boolean enabled;
    public final Clock action;

    public PopupMenuItem(int iconRes, String label, Boolean activated, boolean enabled, Clock action) {
        this.iconRes = iconRes;
        this.label = label;
        this.activated = activated;
        this.enabled = enabled;
        this.action = action;
    }
}
