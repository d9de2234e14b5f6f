package unnamed;

/** How imported bookmarks are placed: in a new folder named after the file, or merged into the top level. */
public enum ImportOptionKind {
    CREATE_NEW_FOLDER,
    IMPORT_TO_ROOT
}
