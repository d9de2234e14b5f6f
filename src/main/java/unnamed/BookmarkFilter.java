package unnamed;

/** Which bookmarks a listing takes: the home page ones, those directly in one folder, or all of them. */
public enum BookmarkFilter {
    HOMEPAGE,
    FOLDER,
    ALL
}
