package unnamed;

/**
 * Counts of an import: bookmarks created, existing ones retitled or moved (unchanged), and repeats skipped
 * (duplicates); folder is the new folder made for the import, or null when none was made.
 */
public final class ImportResult {
    public final int created;
    public final int unchanged;
    public final int duplicates;
    public final Bookmark folder;

    public ImportResult(int created, int unchanged, int duplicates, Bookmark folder) {
        this.created = created;
        this.unchanged = unchanged;
        this.duplicates = duplicates;
        this.folder = folder;
    }
}
