package unnamed;

/** Where a download's file path points: a plain file path, a MediaStore entry (content://media/) or another document Uri. */
public enum StorageType {
    FILE,
    MEDIA_STORE,
    DOCUMENT
}
