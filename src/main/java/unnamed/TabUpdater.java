package unnamed;

/** Applies an update to the current tab; update receives the tab and gives the result. */
public interface TabUpdater {
    void updateTab(ReplaceFunction update);
}
