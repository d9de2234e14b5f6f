package unnamed;

/** What to do with a download once it has finished; a null operation means nothing. */
public enum DownloadOperation {
    INSTALL
}
