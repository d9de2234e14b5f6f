package unnamed;

/**
 * The host that a PhoneTabSwitcher reports to; its clicks and swipes reach the host's tab list
 * through the object set with setCallback.
 */
public interface TabSwitcherCallback {
}
