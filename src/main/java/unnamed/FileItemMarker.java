package unnamed;

/** A row of the import menu page: a bookmarks file found in Downloads, with its date and size (details). */
public final class FileItemMarker extends BookmarkItem {
    public final BookmarkFile file;
    public final String details;

    public FileItemMarker(BookmarkFile file, String details) {
        super("file:" + file.uri);
        details.getClass();
        this.file = file;
        this.details = details;
    }
}
