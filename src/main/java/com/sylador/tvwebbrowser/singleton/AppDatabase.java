package com.sylador.tvwebbrowser.singleton;

import android.content.Context;

import unnamed.Connection2;
import unnamed.DatabaseSession;
import unnamed.DownloadDao;
import unnamed.FavoritesDao;
import unnamed.HistoryDao;
import unnamed.HostsDao;
import unnamed.InvalidationTracker;
import unnamed.TabsDao;
import unnamed.TransformFunction;

/**
 * The app's one SQLite database (bookmarks/favorites, history, downloads, tabs and per-site
 * settings); open it with {@link #open}.
 */
public abstract class AppDatabase extends TransformFunction {
    /** File name of the database in the app's database directory. */
    public static final String NAME = "main.db";

    /** Opens the database file name in context's database directory, creating its tables the first time. */
    public static AppDatabase open(Context context, String name) {
        AppDatabase_Impl database = new AppDatabase_Impl(context.getApplicationContext(), name);
        database.getConnection();
        return database;
    }

    public static AppDatabase open(Context context) {
        return open(context, NAME);
    }

    /** Bookmarks (table favorites). */
    public abstract FavoritesDao favoritesDao();

    /** Visited pages (table history). */
    public abstract HistoryDao historyDao();

    /** Open tabs (table tabs). */
    public abstract TabsDao tabsDao();

    /** Downloads (table downloads). */
    public abstract DownloadDao downloadsDao();

    /** Per-site settings (table hosts). */
    public abstract HostsDao hostsDao();

    /** The connection the DAOs run their statements on; opens the database on first use. */
    @Override
    public abstract Connection2 getConnection();

    /** The same connection as a session, for the statements that are prepared with prepareStatement. */
    public abstract DatabaseSession getSession();

    @Override
    public abstract InvalidationTracker getInvalidationTracker();

    /** Runs body in one transaction: committed if it returns, rolled back if it throws. */
    @Override
    public abstract Object runInTransaction(java.util.concurrent.Callable<?> body) throws Exception;

    @Override
    public abstract boolean inTransaction();

    public abstract boolean isOpen();

    public abstract void close();
}
