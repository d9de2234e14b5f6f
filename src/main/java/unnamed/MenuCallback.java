package unnamed;

/**
 * Callback of a menu (merged roles). A menu model reports mode changes with onModeChanged; the
 * phone menu sheet reports its row clicks with the other methods. An implementation serves one
 * role, so each method does nothing unless overridden.
 */
public interface MenuCallback {
    /** The menu model's presentation mode changed; menu is the model. */
    default void onModeChanged(Object menu) {
    }

    default void onDownloadsClicked() {
    }

    default void onSettingsClicked() {
    }

    default void onForwardClicked() {
    }

    default void onNewTabClicked() {
    }

    default void onIncognitoClicked() {
    }

    default void onBookmarkClicked() {
    }

    default void onFindInPageClicked() {
    }

    default void onHistoryClicked() {
    }

    default void onBookmarksClicked() {
    }
}
