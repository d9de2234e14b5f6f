package unnamed;

/** An action the user can take on a download; kind tells which. */
public final class DownloadAction {
    public static final DownloadAction OPEN = new DownloadAction((byte) 0);
    public static final DownloadAction SHARE = new DownloadAction((byte) 1);
    public static final DownloadAction COPY_LINK = new DownloadAction((byte) 2);
    public static final DownloadAction PAUSE = new DownloadAction((byte) 3);
    public static final DownloadAction RESUME = new DownloadAction((byte) 4);
    public static final DownloadAction CANCEL = new DownloadAction((byte) 5);
    /** Removes the download from the list and deletes its file. */
    public static final DownloadAction DELETE = new DownloadAction((byte) 6);

    public final byte kind;

    public DownloadAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "DownloadAction(" + this.kind + ")";
    }
}
