package unnamed;

import com.sylador.tvwebbrowser.singleton.AppDatabase;

/** The app's store of open tabs: the DAO of table tabs in the app database, and how many tabs it holds. */
public final class TabsStore {
    public final AppDatabase database;
    public final TabsDao tabsDao;

    public TabsStore(AppDatabase database) {
        this.database = database;
        this.tabsDao = database.tabsDao();
    }

    /** The number of tabs saved in table tabs that are not incognito (the ones restored at start). */
    public final int count() {
        Object count = DatabaseCalls.performSuspending(null, new CountQuery(), this.database, true, false);
        return ((Number) count).intValue();
    }

    /** Counts the tabs that are not incognito on the connection it is given. */
    static final class CountQuery implements ResultCallback {
        @Override
        public Object invoke(Object p) {
            QueryStatement statement = ((Connection2) p).prepare("SELECT COUNT(*) FROM tabs WHERE incognito = 0");
            try {
                return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
            } finally {
                statement.close();
            }
        }
    }
}
