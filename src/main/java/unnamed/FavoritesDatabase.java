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

    @Override
    public void update(Favorite favorite) {
        Statement statement = this.database.getConnection().prepare("UPDATE favorites SET TITLE=?,URL=?,PARENT=?,favicon=?,HOME_PAGE_BOOKMARK=?,I_ORDER=?,DEST_URL=?,DESCRIPTION=?,VALID_UNTIL=?,USEFUL=? WHERE ID=?");
        try {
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
