package unnamed;

/** Told when the download folder picker is done, whether a folder was stored or not. */
public interface FolderCallback {
    void onFinished();
}
