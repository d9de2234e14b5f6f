package com.sylador.tvwebbrowser.singleton;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import unnamed.AppDatabaseOpenCallback;
import unnamed.Connection2;
import unnamed.DaoFactory;
import unnamed.DatabaseSession;
import unnamed.DatabaseStatement;
import unnamed.DownloadDao;
import unnamed.FavoritesDao;
import unnamed.FavoritesDatabase;
import unnamed.HistoryDao;
import unnamed.HostsDao;
import unnamed.InvalidationTracker;
import unnamed.Lazy;
import unnamed.LazyMode;
import unnamed.LazyUtils;
import unnamed.ListsKt;
import unnamed.SQLiteConnection;
import unnamed.SQLiteStatement;
import unnamed.Statement;
import unnamed.TabsDao;

/**
 * The database behind {@link AppDatabase}: opens the file through the SQLite open helper, creates
 * the tables of schema version 32 and runs {@link AppDatabaseOpenCallback} on create and open.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /** The tables the invalidation tracker watches, in table-id order. */
    public static final String[] TABLES = {"downloads", "history", "favorites", "tabs", "hosts"};

    public final AppDatabaseOpenCallback openDelegate;
    public final InvalidationTracker invalidationTracker;
    public final SupportSQLiteOpenHelper openHelper;
    private final ExecutorService refreshExecutor;
    /** Set by close() and cleared when the open helper opens the database again. */
    private volatile boolean closed;
    /** Each DAO is made on first use and kept. */
    private final Lazy favoritesDao = LazyUtils.lazy(LazyMode.SYNCHRONIZED, () -> new FavoritesDatabase(this));
    private final Lazy hostsDao = LazyUtils.lazy(LazyMode.SYNCHRONIZED, () -> new HostsDao(this));
    private final Lazy historyDao = LazyUtils.lazy(LazyMode.SYNCHRONIZED, new DaoFactory(this, (byte) 1));
    private final Lazy tabsDao = LazyUtils.lazy(LazyMode.SYNCHRONIZED, new DaoFactory(this, (byte) 3));
    private final Lazy downloadsDao = LazyUtils.lazy(LazyMode.SYNCHRONIZED, new DaoFactory(this, (byte) 0));

    public AppDatabase_Impl(Context context, String name) {
        this.openDelegate = new AppDatabaseOpenCallback(this);
        this.refreshExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "AppDatabase-invalidation");
            thread.setDaemon(true);
            return thread;
        });
        this.invalidationTracker = new InvalidationTracker(TABLES, this::getConnection, this.refreshExecutor);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(new OpenCallback(this.openDelegate.version))
                .build();
        this.openHelper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }

    /** Creates every table of the schema and the identity table Room keeps. */
    public void createAllTables(Connection2 connection) {
        ListsKt.execSQL(connection, "CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `filename` TEXT NOT NULL, `filepath` TEXT NOT NULL, `url` TEXT NOT NULL, `size` INTEGER NOT NULL, `bytes_received` INTEGER NOT NULL, `status` INTEGER NOT NULL, `mime_type` TEXT, `referer` TEXT, `user_agent` TEXT, `error` TEXT, `etag` TEXT, `last_modified` TEXT, `resumable` INTEGER NOT NULL, `stream` TEXT, `kids` INTEGER NOT NULL)");
        ListsKt.execSQL(connection, "CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL)");
        ListsKt.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_history_time` ON `history` (`time`)");
        ListsKt.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TITLE` TEXT, `URL` TEXT, `PARENT` INTEGER, `favicon` TEXT, `HOME_PAGE_BOOKMARK` INTEGER NOT NULL, `I_ORDER` INTEGER NOT NULL, `DEST_URL` TEXT, `DESCRIPTION` TEXT, `VALID_UNTIL` INTEGER, `USEFUL` INTEGER NOT NULL)");
        ListsKt.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tabs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `selected` INTEGER NOT NULL, `thumbnail_hash` TEXT, `incognito` INTEGER NOT NULL, `position` INTEGER NOT NULL, `wv_state_file_name` TEXT)");
        ListsKt.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hosts` (`host_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `popup_block_level` INTEGER, `favicon` TEXT, `adblock` INTEGER, `desktop_view` INTEGER, `built_in_player` INTEGER, `page_zoom` INTEGER, `allowed_at` INTEGER, `allowed_until` INTEGER)");
        ListsKt.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_hosts_host_name` ON `hosts` (`host_name`)");
        ListsKt.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        writeIdentity(connection);
    }

    public void dropAllTables(Connection2 connection) {
        for (String table : TABLES) {
            ListsKt.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    private void writeIdentity(Connection2 connection) {
        Statement statement = connection.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)");
        try {
            statement.bindText(1, this.openDelegate.identityHash);
            statement.step();
        } finally {
            statement.close();
        }
    }

    /**
     * Refuses a database whose stored identity is neither hash of this schema; a database without
     * the identity table gets it.
     */
    private void checkIdentity(Connection2 connection) {
        boolean hasMasterTable;
        Statement tables = connection.prepare("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'");
        try {
            hasMasterTable = tables.step();
        } finally {
            tables.close();
        }
        if (!hasMasterTable) {
            ListsKt.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            writeIdentity(connection);
            return;
        }
        String stored = null;
        Statement statement = connection.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1");
        try {
            if (statement.step() && !statement.isNull(0)) {
                stored = statement.getText(0);
            }
        } finally {
            statement.close();
        }
        if (!this.openDelegate.identityHash.equals(stored) && !this.openDelegate.legacyIdentityHash.equals(stored)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: "
                    + this.openDelegate.identityHash + ", found: " + stored);
        }
    }

    @Override
    public FavoritesDao favoritesDao() {
        return (FavoritesDao) this.favoritesDao.getValue();
    }

    @Override
    public HistoryDao historyDao() {
        return (HistoryDao) this.historyDao.getValue();
    }

    @Override
    public TabsDao tabsDao() {
        return (TabsDao) this.tabsDao.getValue();
    }

    @Override
    public DownloadDao downloadsDao() {
        return (DownloadDao) this.downloadsDao.getValue();
    }

    @Override
    public HostsDao hostsDao() {
        return (HostsDao) this.hostsDao.getValue();
    }

    @Override
    public Connection2 getConnection() {
        return new SupportConnection(this.openHelper.getWritableDatabase());
    }

    @Override
    public DatabaseSession getSession() {
        return new SupportConnection(this.openHelper.getWritableDatabase());
    }

    @Override
    public InvalidationTracker getInvalidationTracker() {
        return this.invalidationTracker;
    }

    /**
     * The triggers are synced before an outermost transaction starts and observers are told about
     * changes once it has ended; a nested call does neither.
     */
    @Override
    public Object runInTransaction(Callable<?> body) throws Exception {
        SupportSQLiteDatabase db = this.openHelper.getWritableDatabase();
        boolean outermost = !db.inTransaction();
        if (outermost) {
            this.invalidationTracker.sync();
        }
        db.beginTransaction();
        try {
            Object result = body.call();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
            if (outermost) {
                this.invalidationTracker.refreshAsync();
            }
        }
    }

    @Override
    public boolean inTransaction() {
        return this.openHelper.getWritableDatabase().inTransaction();
    }

    @Override
    public boolean isOpen() {
        return !this.closed && this.openHelper.getWritableDatabase().isOpen();
    }

    @Override
    public void close() {
        release();
        this.closed = true;
        this.openHelper.close();
    }

    /**
     * Pending change checks are dropped and a running one is waited for, so none runs on a
     * closed database.
     */
    @Override
    public void release() {
        this.refreshExecutor.shutdownNow();
        try {
            this.refreshExecutor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Connects the open helper's lifecycle to the schema and the open callback. */
    final class OpenCallback extends SupportSQLiteOpenHelper.Callback {
        OpenCallback(int version) {
            super(version);
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            Connection2 connection = new SupportConnection(db);
            createAllTables(connection);
            openDelegate.onCreate(connection);
        }

        /** No migrations are known, so, as in Room without migrations, a version change is refused. */
        @Override
        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }

        @Override
        public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            Connection2 connection = new SupportConnection(db);
            checkIdentity(connection);
            openDelegate.onOpen(connection);
            closed = false;
        }
    }

    /** A connection over the open helper's database; closing it leaves the database open. */
    static final class SupportConnection implements SQLiteConnection, DatabaseSession {
        final SupportSQLiteDatabase db;

        SupportConnection(SupportSQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public SQLiteStatement prepare(String sql) {
            return new SupportStatement(this.db, sql);
        }

        @Override
        public DatabaseStatement prepareStatement(String sql) {
            return new SupportStatement(this.db, sql);
        }

        @Override
        public boolean isOpen() {
            return this.db.isOpen();
        }

        @Override
        public void close() {
        }
    }

    /**
     * A statement over SupportSQLiteDatabase: statements that return rows (SELECT, PRAGMA, WITH)
     * run as a query on the first step or column lookup; the others run once on step.
     */
    static final class SupportStatement implements SQLiteStatement, DatabaseStatement {
        final SupportSQLiteDatabase db;
        final String sql;
        final boolean returnsRows;
        final ArrayList<Object> args = new ArrayList<>();
        Cursor cursor;

        SupportStatement(SupportSQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
            String head = sql.trim();
            head = head.length() > 6 ? head.substring(0, 6) : head;
            head = head.toUpperCase(Locale.US);
            this.returnsRows = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
        }

        private void bind(int index, Object value) {
            while (this.args.size() < index) {
                this.args.add(null);
            }
            this.args.set(index - 1, value);
        }

        @Override
        public void bindLong(int index, long value) {
            bind(index, value);
        }

        @Override
        public void bindText(int index, String value) {
            bind(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            bind(index, value);
        }

        @Override
        public void execute() {
            step();
        }

        @Override
        public void bindNull(int index) {
            bind(index, null);
        }

        private Cursor cursor() {
            if (this.cursor == null) {
                this.cursor = this.db.query(new SimpleSQLiteQuery(this.sql, this.args.toArray()));
            }
            return this.cursor;
        }

        @Override
        public boolean step() {
            if (this.returnsRows) {
                return cursor().moveToNext();
            }
            SupportSQLiteStatement statement = this.db.compileStatement(this.sql);
            try {
                for (int i = 0; i < this.args.size(); i++) {
                    Object value = this.args.get(i);
                    if (value == null) {
                        statement.bindNull(i + 1);
                    } else if (value instanceof Long) {
                        statement.bindLong(i + 1, (Long) value);
                    } else {
                        statement.bindString(i + 1, (String) value);
                    }
                }
                statement.execute();
            } finally {
                try {
                    statement.close();
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }
            return false;
        }

        @Override
        public long getLong(int index) {
            return cursor().getLong(index);
        }

        @Override
        public String getText(int index) {
            return cursor().getString(index);
        }

        @Override
        public boolean isNull(int index) {
            return cursor().isNull(index);
        }

        @Override
        public int getColumnCount() {
            return this.returnsRows ? cursor().getColumnCount() : 0;
        }

        @Override
        public String getColumnName(int index) {
            return cursor().getColumnName(index);
        }

        @Override
        public void close() {
            if (this.cursor != null) {
                this.cursor.close();
                this.cursor = null;
            }
        }
    }
}
