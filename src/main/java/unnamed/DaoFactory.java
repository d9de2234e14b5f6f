/*
 * Builds one of the database's data access objects, chosen by kind: 0 downloads, 1 history, 2
 * favorites, 3 playlist items, any other value hosts.
 */
package unnamed;

import com.sylador.tvwebbrowser.singleton.AppDatabase_Impl;

public final class DaoFactory implements Action {

    public final byte kind;
    public final AppDatabase_Impl database;

    public DaoFactory(AppDatabase_Impl database, byte tag) {
        this.kind = tag;
        this.database = database;
    }

    /**
     * Each call returns a new object on the same database.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new DownloadDaoImpl(this.database);
            case 1:
                return new HistoryDao(this.database);
            case 2:
                return new FavoritesDatabase(this.database);
            case 3:
                return new PlaylistItemDao(this.database);
            default:
                return new HostsDao(this.database);
        }
    }
}
