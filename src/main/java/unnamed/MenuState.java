package unnamed;

/** Navigation state for the bookmarks menu page: the bookmark files found in Downloads to import. */
public final class MenuState extends FolderItem {
}
