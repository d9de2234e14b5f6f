/*
 * Reads rows from the favorites table over a database connection and maps each row to a Favorite.
 * The kind byte picks the query: 0 looks up one row by id and returns a Favorite or null, and any
 * other value lists the children of a parent id that are not home-page bookmarks. The id is the
 * query's only bound parameter, and columns are resolved by name. Nullable columns become null,
 * integer flags become booleans, and VALID_UNTIL goes through the database's dateConverter. Each
 * statement is closed in a finally block, and any failure is rethrown unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class FavoritesLoader implements ReplaceFunction {
    /**
     * Chooses the query in invoke: 0 reads a single row by id, and any other value reads the child
     * list.
     */
    public final byte kind;

    public final FavoritesDatabase database;
    /**
     * Bound as the only query parameter: the row id for kind 0, the parent id otherwise.
     */
    public final long id;

    public FavoritesLoader(long id, FavoritesDatabase database, byte kind) {
        this.kind = kind;
        this.id = id;
        this.database = database;
    }

    /**
     * Expects p1 to be a Connection2; any other type causes a ClassCastException, which is
     * rethrown as is.
     */
    public final Object invoke(Object p1) {
        try {
            byte kind = this.kind;
            FavoritesDatabase database = this.database;
            long id = this.id;
            Connection2 param = (Connection2) p1;
            Favorite result;
            switch (kind) {
                case 0: {
                    FavoritesDatabase.Companion companion = FavoritesDatabase.Companion;
                    String string = "SELECT * FROM favorites WHERE id=?";
                    // The statement is created before the try, so only a statement that was
                    // prepared successfully gets closed.
                    Statement statement = param.prepare(string);
                    try {
                        statement.bindLong(1, id);
                        // Each column is looked up by name once, before stepping, so the per-row
                        // code reads by index.
                        int columnIndexOrThrow = CursorHelper.getColumnIndexOrThrow(statement, "ID");
                        int columnIndexOrThrow1 = CursorHelper.getColumnIndexOrThrow(statement, "TITLE");
                        int columnIndexOrThrow2 = CursorHelper.getColumnIndexOrThrow(statement, "URL");
                        int columnIndexOrThrow3 = CursorHelper.getColumnIndexOrThrow(statement, "PARENT");
                        int columnIndexOrThrow4 = CursorHelper.getColumnIndexOrThrow(statement, "favicon");
                        int columnIndexOrThrow5 = CursorHelper.getColumnIndexOrThrow(statement, "HOME_PAGE_BOOKMARK");
                        int columnIndexOrThrow6 = CursorHelper.getColumnIndexOrThrow(statement, "I_ORDER");
                        int columnIndexOrThrow7 = CursorHelper.getColumnIndexOrThrow(statement, "DEST_URL");
                        int columnIndexOrThrow8 = CursorHelper.getColumnIndexOrThrow(statement, "DESCRIPTION");
                        int columnIndexOrThrow9 = CursorHelper.getColumnIndexOrThrow(statement, "VALID_UNTIL");
                        int columnIndexOrThrow10 = CursorHelper.getColumnIndexOrThrow(statement, "USEFUL");
                        // Only the first result row is read, and with no row the result is null.
                        if (statement.step()) {
                            Favorite favorite = new Favorite();
                            favorite.setId(statement.getLong(columnIndexOrThrow));
                            // Nullable columns are checked with isNull first, so a SQL NULL
                            // becomes a Java null instead of a default value.
                            if (statement.isNull(columnIndexOrThrow1)) {
                                favorite.setTitle(null);
                            } else {
                                favorite.setTitle(statement.getText(columnIndexOrThrow1));
                            }
                            if (statement.isNull(columnIndexOrThrow2)) {
                                favorite.setUrl(null);
                            } else {
                                favorite.setUrl(statement.getText(columnIndexOrThrow2));
                            }
                            if (statement.isNull(columnIndexOrThrow3)) {
                                favorite.setParent(null);
                            } else {
                                favorite.setParent(statement.getLong(columnIndexOrThrow3));
                            }
                            if (statement.isNull(columnIndexOrThrow4)) {
                                favorite.setFavicon(null);
                            } else {
                                favorite.setFavicon(statement.getText(columnIndexOrThrow4));
                            }
                            // HOME_PAGE_BOOKMARK and USEFUL hold integers; a value that is
                            // non-zero after the int cast becomes true, so 1 gives true and 0
                            // gives false.
                            favorite.setHomePageBookmark((int) statement.getLong(columnIndexOrThrow5) != 0);
                            favorite.setOrder((int) statement.getLong(columnIndexOrThrow6));
                            if (statement.isNull(columnIndexOrThrow7)) {
                                favorite.setDestUrl(null);
                            } else {
                                favorite.setDestUrl(statement.getText(columnIndexOrThrow7));
                            }

                            if (statement.isNull(columnIndexOrThrow8)) {
                                favorite.setDescription(null);
                            } else {
                                favorite.setDescription(statement.getText(columnIndexOrThrow8));
                            }
                            Long validUntil;
                            // VALID_UNTIL stays null when the column is NULL and passes, null or
                            // not, through dateConverter.fromTimestamp before being set.
                            if (!statement.isNull(columnIndexOrThrow9)) {
                                validUntil = statement.getLong(columnIndexOrThrow9);
                            } else {
                                validUntil = null;
                            }

                            favorite.setValidUntil(database.dateConverter.fromTimestamp(validUntil));
                            favorite.setUseful((int) statement.getLong(columnIndexOrThrow10) != 0);
                            result = favorite;
                        } else {
                            result = null;
                        }
                        return result;
                    } finally {
                        // Closing in finally releases the statement even when a column lookup or a
                        // read throws.
                        statement.close();
                    }
                }
                default: {
                    FavoritesDatabase.Companion companion = FavoritesDatabase.Companion;
                    // Sorting on url IS NOT NULL puts rows with a null url first, because its
                    // false value 0 sorts before 1; ties go by i_order ascending, then by higher
                    // id first.
                    String string = "SELECT * FROM favorites WHERE parent=? AND home_page_bookmark=0 ORDER BY url IS NOT NULL, i_order ASC, id DESC";
                    Statement statement = param.prepare(string);
                    ArrayList list;
                    try {
                        statement.bindLong(1, id);
                        int columnIndexOrThrow = CursorHelper.getColumnIndexOrThrow(statement, "ID");
                        int columnIndexOrThrow1 = CursorHelper.getColumnIndexOrThrow(statement, "TITLE");
                        int columnIndexOrThrow2 = CursorHelper.getColumnIndexOrThrow(statement, "URL");
                        int columnIndexOrThrow3 = CursorHelper.getColumnIndexOrThrow(statement, "PARENT");
                        int columnIndexOrThrow4 = CursorHelper.getColumnIndexOrThrow(statement, "favicon");
                        int columnIndexOrThrow5 = CursorHelper.getColumnIndexOrThrow(statement, "HOME_PAGE_BOOKMARK");
                        int columnIndexOrThrow6 = CursorHelper.getColumnIndexOrThrow(statement, "I_ORDER");
                        int columnIndexOrThrow7 = CursorHelper.getColumnIndexOrThrow(statement, "DEST_URL");
                        int columnIndexOrThrow8 = CursorHelper.getColumnIndexOrThrow(statement, "DESCRIPTION");
                        int columnIndexOrThrow9 = CursorHelper.getColumnIndexOrThrow(statement, "VALID_UNTIL");
                        int columnIndexOrThrow10 = CursorHelper.getColumnIndexOrThrow(statement, "USEFUL");
                        // The list is created after the column lookups, so a missing column throws
                        // before any row is read; an empty result returns an empty list, not null.
                        list = new ArrayList<>();

                        // Each step reads one row with the same mapping as the single-row case.
                        while(statement.step()) {
                            Favorite item = new Favorite();
                            item.setId(statement.getLong(columnIndexOrThrow));
                            if (statement.isNull(columnIndexOrThrow1)) {
                                item.setTitle((String)null);
                            } else {
                                item.setTitle(statement.getText(columnIndexOrThrow1));
                            }
                            if (statement.isNull(columnIndexOrThrow2)) {
                                item.setUrl((String)null);
                            } else {
                                item.setUrl(statement.getText(columnIndexOrThrow2));
                            }
                            if (statement.isNull(columnIndexOrThrow3)) {
                                item.setParent((Long)null);
                            } else {
                                item.setParent(statement.getLong(columnIndexOrThrow3));
                            }
                            if (statement.isNull(columnIndexOrThrow4)) {
                                item.setFavicon(null);
                            } else {
                                item.setFavicon(statement.getText(columnIndexOrThrow4));
                            }
                            item.setHomePageBookmark((int)statement.getLong(columnIndexOrThrow5) != 0);
                            item.setOrder((int)statement.getLong(columnIndexOrThrow6));
                            if (statement.isNull(columnIndexOrThrow7)) {
                                item.setDestUrl((String)null);
                            } else {
                                item.setDestUrl(statement.getText(columnIndexOrThrow7));
                            }
                            if (statement.isNull(columnIndexOrThrow8)) {
                                item.setDescription((String)null);
                            } else {
                                item.setDescription(statement.getText(columnIndexOrThrow8));
                            }
                            Long validUntil;
                            if (!statement.isNull(columnIndexOrThrow9)) {
                                validUntil = statement.getLong(columnIndexOrThrow9);
                            } else {
                                validUntil = null;
                            }
                            item.setValidUntil(database.dateConverter.fromTimestamp(validUntil));

                            item.setUseful((int)statement.getLong(columnIndexOrThrow10) != 0);
                            list.add(item);
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the statement calls escape undeclared through sneakyThrow,
            // which never returns normally; its return type only lets this line be written as a
            // throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown with its own
        // type intact.
        throw (T) thrown;
    }
}
