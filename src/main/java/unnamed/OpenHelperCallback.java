package unnamed;

/**
 * What a FrameworkOpenHelper runs on its database: on create, the identity table of the helper's
 * schema (its RoomOpenDelegate, in helper.items) is made; on open, the database's listeners are told.
 */
public final class OpenHelperCallback {
    public final BrowserUiHelper helper;
    public final int version;

    public OpenHelperCallback(BrowserUiHelper helper, int version) {
        this.helper = helper;
        this.version = version;
    }

    public final void onCreate(SqlDatabaseWrapper db) {
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                new Object[] {((RoomOpenDelegate) this.helper.items).identityHash});
    }

    /** A database of another version cannot be migrated here: it is refused. */
    public final void onUpgrade(SqlDatabaseWrapper db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    public final void onOpen(SqlDatabaseWrapper db) {
        for (Object callback : (java.util.List) this.helper.cache) {
            ((DatabaseListener) callback).onOpen(db.db);
        }
    }
}
