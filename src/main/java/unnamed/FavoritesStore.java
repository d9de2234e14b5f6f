package unnamed;

/** The app's store of bookmarks: the DAO of its table in the app database. */
public final class FavoritesStore {
    public final FavoritesDao dao;

    public FavoritesStore(FavoritesDao dao) {
        this.dao = dao;
    }
}
