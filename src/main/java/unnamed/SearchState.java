package unnamed;

/**
 * FolderItem with a mutable label that starts null.
 */
public final class SearchState extends FolderItem {
    public String label;
}
