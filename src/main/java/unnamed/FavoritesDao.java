package unnamed;

import java.util.List;

/** Reads and writes bookmarks in the favorites table. */
public interface FavoritesDao {
    /** Stores favorite as a new row and returns its id. */
    long insert(Favorite favorite);

    /** The favorite with id, or null. */
    Favorite getById(long id);

    /** The non-home-page entries of folder parent: folders first, then by order, newest first. */
    List<Favorite> getChildren(long parent);

    /** Writes favorite's fields over the row with its id. */
    void update(Favorite favorite);

    /** Removes the row with id. */
    void delete(long id);

    /** The home page bookmarks in their order. */
    List<Favorite> getHomePage();

    /** Every row of the table. */
    List<Favorite> getAll();

    /** The folders (rows without url). */
    List<Favorite> getFolders();

    /** Number of the non-home-page entries of folder parent. */
    int countChildren(long parent);

    /** The first row with url, or null. */
    Favorite findByUrl(String url);

    /** Lowest order among the non-home-page entries of folder parent; null when it has none. */
    Integer minOrder(long parent);

    /** Highest order among the non-home-page entries of folder parent; null when it has none. */
    Integer maxOrder(long parent);

    /** Highest order among the home page bookmarks; null when there are none. */
    Integer maxHomePageOrder();
}
