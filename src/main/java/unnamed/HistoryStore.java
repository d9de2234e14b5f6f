package unnamed;

/** The app's store of history: the DAO of its table in the app database. */
public final class HistoryStore {
    public final HistoryDao dao;

    public HistoryStore(HistoryDao dao) {
        this.dao = dao;
    }
}
