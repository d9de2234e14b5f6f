package unnamed;

/** Told when a panel item is chosen and when the panel's list state changes. */
public interface PanelListener {
    void onItemSelected(Long id);

    /** state.first holds the new list; scrollTarget, when set, is where to scroll after it shows. */
    void onStateChanged(ObjectTriple state, ScrollTarget scrollTarget);
}
