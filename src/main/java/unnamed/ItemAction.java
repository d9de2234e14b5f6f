package unnamed;

/** An action offered on a bookmark or folder row of the bookmarks list. */
public enum ItemAction {
    OPEN_IN_NEW_TAB,
    EDIT,
    RENAME,
    MOVE_TO_FOLDER,
    MOVE_UP,
    MOVE_DOWN,
    DELETE
}
