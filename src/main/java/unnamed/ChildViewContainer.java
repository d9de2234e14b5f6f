package unnamed;

/** A list view whose selected child can be drawn enabled or disabled (AbsListView API 33). */
public interface ChildViewContainer {
    boolean isSelectedChildViewEnabled();

    void setSelectedChildViewEnabled(boolean enabled);
}
