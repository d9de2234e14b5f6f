package unnamed;

/** The app's store of downloads: the DAO of its table in the app database. */
public final class DownloadsStore {
    public final DownloadDao dao;

    public DownloadsStore(DownloadDao dao) {
        this.dao = dao;
    }
}
