package unnamed;

/** The app's store of per-site settings: the DAO of its table in the app database. */
public final class HostsStore {
    public final HostsDao dao;

    public HostsStore(HostsDao dao) {
        this.dao = dao;
    }
}
