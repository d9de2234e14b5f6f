package unnamed;

/** A row of the import page that starts the import in one mode, with its caption. */
public final class ImportOption extends BookmarkItem {
    public final ImportOptionKind mode;
    public final String title;
    public final String caption;

    public ImportOption(ImportOptionKind mode, String title, String caption) {
        super("import_" + mode.name());
        title.getClass();
        caption.getClass();
        this.mode = mode;
        this.title = title;
        this.caption = caption;
    }
}
