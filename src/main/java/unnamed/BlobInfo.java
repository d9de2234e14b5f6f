package unnamed;

/**
 * What a page tells about a blob before sending it: its size in bytes, MIME type and file name;
 * type and fileName can be null.
 */
public final class BlobInfo {
    public final long size;
    public final String type;
    public final String fileName;

    public BlobInfo(long size, String type, String fileName) {
        this.size = size;
        this.type = type;
        this.fileName = fileName;
    }
}
