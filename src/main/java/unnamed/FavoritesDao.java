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
}
