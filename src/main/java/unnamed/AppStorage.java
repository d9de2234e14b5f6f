package unnamed;

import com.sylador.tvwebbrowser.singleton.AppDatabase;

/** The stores of the app database that the repository reads: the open tabs. */
public final class AppStorage {
    public final AppDatabase database;
    public final TabsStore tabsStore;

    public AppStorage(AppDatabase database) {
        this.database = database;
        this.tabsStore = new TabsStore(database);
    }
}
