/*
 * Closeable wrapper that forwards transaction, SQL execution, open-state and close calls directly
 * to an Android SQLiteDatabase. Transactions follow the SQLiteDatabase rules: begin,
 * setTransactionSuccessful, then endTransaction, which commits only when the transaction was
 * marked successful. The class also holds two static lazy values built in PUBLICATION mode from
 * ConfigProvider instances, and a shared empty string array.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

public final class SqlDatabaseWrapper implements Closeable {
    public static final Lazy lazyFirst;
    public static final Lazy lazySecond;
    public static final String[] EMPTY_STRINGS = new String[0];
    public final SQLiteDatabase db;

    static {
        lazyFirst = LazyUtils.lazy(LazyMode.PUBLICATION, new ConfigProvider((byte) 6));
        lazySecond = LazyUtils.lazy(LazyMode.PUBLICATION, new ConfigProvider((byte) 7));
    }

    public SqlDatabaseWrapper(SQLiteDatabase db) {
        this.db = db;
    }

    public final void beginTransaction() {
        this.db.beginTransaction();
    }

    @Override
    public final void close() {
        this.db.close();
    }

    public final void beginTransactionNonExclusive() {
        this.db.beginTransactionNonExclusive();
    }

    public final void endTransaction() {
        this.db.endTransaction();
    }

    public final void execSql(String str) {
        this.db.execSQL(str);
    }

    public final boolean isOpen() {
        return this.db.isOpen();
    }

    public final void setTransactionSuccessful() {
        this.db.setTransactionSuccessful();
    }

    public final boolean inTransaction() {
        return this.db.inTransaction();
    }
}
