package unnamed;

/**
 * FolderItem with a mutable query that starts null.
 */
public final class SearchState extends FolderItem {
    public String query;
}
