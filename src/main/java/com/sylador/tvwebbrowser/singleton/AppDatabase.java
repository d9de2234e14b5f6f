package com.sylador.tvwebbrowser.singleton;

import android.content.Context;

import unnamed.Connection2;
import unnamed.DatabaseSession;
import unnamed.FavoritesDao;
import unnamed.HostsDao;
import unnamed.InvalidationTracker;

/**
 * The app's one SQLite database (bookmarks/favorites, history, downloads, tabs and per-site
 * settings); open it with {@link #open}.
 */
public abstract class AppDatabase {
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

    /** Per-site settings (table hosts). */
    public abstract HostsDao hostsDao();

    /** The connection the DAOs run their statements on; opens the database on first use. */
    public abstract Connection2 getConnection();

    /** The same connection as a session, for the statements that are prepared with prepareStatement. */
    public abstract DatabaseSession getSession();

    public abstract InvalidationTracker getInvalidationTracker();

    /** Runs body in one transaction: committed if it returns, rolled back if it throws. */
    public abstract Object runInTransaction(java.util.concurrent.Callable<?> body) throws Exception;

    public abstract boolean inTransaction();

    public abstract boolean isOpen();

    public abstract void close();
}
