package unnamed;

import com.sylador.tvwebbrowser.singleton.AppDatabase;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The favorites DAO of the app database; its queries run on the database connection. */
public final class FavoritesDatabase implements FavoritesDao {
    public static final Companion Companion = new Companion();

    public final AppDatabase database;
    public final DateConverter dateConverter = new DateConverter();

    public FavoritesDatabase(AppDatabase database) {
        this.database = database;
    }

    @Override
    public long insert(Favorite favorite) {
        Connection2 connection = this.database.getConnection();
        Statement statement = connection.prepare("INSERT INTO favorites (TITLE,URL,PARENT,favicon,HOME_PAGE_BOOKMARK,I_ORDER,DEST_URL,DESCRIPTION,VALID_UNTIL,USEFUL) VALUES (?,?,?,?,?,?,?,?,?,?)");
        try {
            bindFavorite(statement, favorite);
            statement.step();
        } finally {
            statement.close();
        }
        Statement rowId = connection.prepare("SELECT last_insert_rowid()");
        try {
            rowId.step();
            long id = rowId.getLong(0);
            favorite.setId(id);
            return id;
        } finally {
            rowId.close();
        }
    }

    /** Binds the ten columns of favorites, TITLE to USEFUL, as parameters 1 to 10. */
    private void bindFavorite(Statement statement, Favorite favorite) {
        bindNullable(statement, 1, favorite.getTitle());
        bindNullable(statement, 2, favorite.getUrl());
        Long parent = favorite.getParent();
        if (parent == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, parent);
        }
        bindNullable(statement, 4, favorite.getFavicon());
        statement.bindLong(5, favorite.getHomePageBookmark() ? 1L : 0L);
        statement.bindLong(6, favorite.getOrder());
        bindNullable(statement, 7, favorite.getDestUrl());
        bindNullable(statement, 8, favorite.getDescription());
        Long validUntil = this.dateConverter.dateToTimestamp(favorite.getValidUntil());
        if (validUntil == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, validUntil);
        }
        statement.bindLong(10, favorite.getUseful() ? 1L : 0L);
    }

    @Override
    public void update(Favorite favorite) {
        Statement statement = this.database.getConnection().prepare("UPDATE favorites SET TITLE=?,URL=?,PARENT=?,favicon=?,HOME_PAGE_BOOKMARK=?,I_ORDER=?,DEST_URL=?,DESCRIPTION=?,VALID_UNTIL=?,USEFUL=? WHERE ID=?");
        try {
            bindFavorite(statement, favorite);
            statement.bindLong(11, favorite.getId());
            statement.step();
        } finally {
            statement.close();
        }
    }

    @Override
    public void delete(long id) {
        Statement statement = this.database.getConnection().prepare("DELETE FROM favorites WHERE ID=?");
        try {
            statement.bindLong(1, id);
            statement.step();
        } finally {
            statement.close();
        }
    }

    @Override
    public List<Favorite> getHomePage() {
        Statement statement = this.database.getConnection().prepare("SELECT ID,TITLE,URL,PARENT,favicon,I_ORDER,DEST_URL,DESCRIPTION,VALID_UNTIL,USEFUL FROM favorites WHERE home_page_bookmark=1 ORDER BY i_order ASC");
        try {
            List<Favorite> list = new java.util.ArrayList<>();
            while (statement.step()) {
                Favorite item = new Favorite();
                item.setId(statement.getLong(0));
                item.setTitle(statement.isNull(1) ? null : statement.getText(1));
                item.setUrl(statement.isNull(2) ? null : statement.getText(2));
                item.setParent(statement.isNull(3) ? null : statement.getLong(3));
                item.setFavicon(statement.isNull(4) ? null : statement.getText(4));
                item.setHomePageBookmark(true);
                item.setOrder((int) statement.getLong(5));
                item.setDestUrl(statement.isNull(6) ? null : statement.getText(6));
                item.setDescription(statement.isNull(7) ? null : statement.getText(7));
                item.setValidUntil(this.dateConverter.fromTimestamp(statement.isNull(8) ? null : statement.getLong(8)));
                item.setUseful(statement.getLong(9) != 0L);
                list.add(item);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    private static void bindNullable(Statement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    @Override
    public Favorite getById(long id) {
        return (Favorite) new FavoritesLoader(id, this, (byte) 0).invoke(this.database.getConnection());
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Favorite> getChildren(long parent) {
        return (List<Favorite>) new FavoritesLoader(parent, this, (byte) 1).invoke(this.database.getConnection());
    }

    @Override
    public List<Favorite> getAll() {
        return queryRows("SELECT * FROM favorites ORDER BY id ASC", null);
    }

    @Override
    public List<Favorite> getFolders() {
        return queryRows("SELECT * FROM favorites WHERE url IS NULL ORDER BY id ASC", null);
    }

    @Override
    public int countChildren(long parent) {
        Long count = queryLong("SELECT COUNT(*) FROM favorites WHERE parent=? AND home_page_bookmark=0", parent);
        return count == null ? 0 : count.intValue();
    }

    @Override
    public Favorite findByUrl(String url) {
        Statement statement = this.database.getConnection().prepare("SELECT * FROM favorites WHERE url=? ORDER BY id ASC LIMIT 1");
        try {
            statement.bindText(1, url);
            List<Favorite> rows = readRows(statement);
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            statement.close();
        }
    }

    @Override
    public Integer minOrder(long parent) {
        Long order = queryLong("SELECT MIN(i_order) FROM favorites WHERE parent=? AND home_page_bookmark=0", parent);
        return order == null ? null : order.intValue();
    }

    @Override
    public Integer maxOrder(long parent) {
        Long order = queryLong("SELECT MAX(i_order) FROM favorites WHERE parent=? AND home_page_bookmark=0", parent);
        return order == null ? null : order.intValue();
    }

    @Override
    public Integer maxHomePageOrder() {
        Long order = queryLong("SELECT MAX(i_order) FROM favorites WHERE home_page_bookmark=1", null);
        return order == null ? null : order.intValue();
    }

    /** The rows of sql, with parent (when not null) bound to its one parameter. */
    private List<Favorite> queryRows(String sql, Long parent) {
        Statement statement = this.database.getConnection().prepare(sql);
        try {
            if (parent != null) {
                statement.bindLong(1, parent);
            }
            return readRows(statement);
        } finally {
            statement.close();
        }
    }

    /** The first column of the first row of sql (null when it is NULL), with parent bound as in queryRows. */
    private Long queryLong(String sql, Long parent) {
        Statement statement = this.database.getConnection().prepare(sql);
        try {
            if (parent != null) {
                statement.bindLong(1, parent);
            }
            return statement.step() && !statement.isNull(0) ? statement.getLong(0) : null;
        } finally {
            statement.close();
        }
    }

    /** Reads the rows of a SELECT * on the table. */
    private List<Favorite> readRows(Statement statement) {
        int id = CursorHelper.getColumnIndexOrThrow(statement, "ID");
        int title = CursorHelper.getColumnIndexOrThrow(statement, "TITLE");
        int url = CursorHelper.getColumnIndexOrThrow(statement, "URL");
        int parent = CursorHelper.getColumnIndexOrThrow(statement, "PARENT");
        int favicon = CursorHelper.getColumnIndexOrThrow(statement, "favicon");
        int homePage = CursorHelper.getColumnIndexOrThrow(statement, "HOME_PAGE_BOOKMARK");
        int order = CursorHelper.getColumnIndexOrThrow(statement, "I_ORDER");
        int destUrl = CursorHelper.getColumnIndexOrThrow(statement, "DEST_URL");
        int description = CursorHelper.getColumnIndexOrThrow(statement, "DESCRIPTION");
        int validUntil = CursorHelper.getColumnIndexOrThrow(statement, "VALID_UNTIL");
        int useful = CursorHelper.getColumnIndexOrThrow(statement, "USEFUL");
        List<Favorite> list = new java.util.ArrayList<>();
        while (statement.step()) {
            Favorite item = new Favorite();
            item.setId(statement.getLong(id));
            item.setTitle(statement.isNull(title) ? null : statement.getText(title));
            item.setUrl(statement.isNull(url) ? null : statement.getText(url));
            item.setParent(statement.isNull(parent) ? null : statement.getLong(parent));
            item.setFavicon(statement.isNull(favicon) ? null : statement.getText(favicon));
            item.setHomePageBookmark(statement.getLong(homePage) != 0L);
            item.setOrder((int) statement.getLong(order));
            item.setDestUrl(statement.isNull(destUrl) ? null : statement.getText(destUrl));
            item.setDescription(statement.isNull(description) ? null : statement.getText(description));
            item.setValidUntil(this.dateConverter.fromTimestamp(statement.isNull(validUntil) ? null : statement.getLong(validUntil)));
            item.setUseful(statement.getLong(useful) != 0L);
            list.add(item);
        }
        return list;
    }

    public static final class Companion {
        /** Type converters the app must hand in; this DAO makes its own. */
        public List<Class<?>> getRequiredConverters() {
            return Collections.emptyList();
        }
    }

    /** Stores dates as epoch milliseconds; null stays null. */
    public static final class DateConverter {
        public Date fromTimestamp(Long value) {
            return value == null ? null : new Date(value);
        }

        public Long dateToTimestamp(Date date) {
            return date == null ? null : date.getTime();
        }
    }
}
