package unnamed;

/** Static state of the SQLite open helper, read (and so initialised) before a corruption report is handled. */
public final class SqliteLogHolder {
    /** Tag the helper logs under. */
    public static final String TAG = "SupportSQLite";

    /** How many corruption reports this process has handled; 0 until the first. */
    public static int state;

    private SqliteLogHolder() {
    }
}
