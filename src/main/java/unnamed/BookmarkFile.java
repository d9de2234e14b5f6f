package unnamed;

/** An HTML file in the downloads that bookmarks can be imported from. */
public final class BookmarkFile {
    public final String name;
    /** The file's content uri or file uri, as a string. */
    public final String uri;
    /** Last change, in milliseconds since the epoch. */
    public final long lastModified;
    /** Size in bytes, or -1 when unknown. */
    public final long size;

    public BookmarkFile(String name, String uri, long lastModified, long size) {
        this.name = name;
        this.uri = uri;
        this.lastModified = lastModified;
        this.size = size;
    }
}
