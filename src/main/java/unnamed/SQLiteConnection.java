package unnamed;

/** A connection to the app database whose prepared statements are {@link SQLiteStatement}s. */
public interface SQLiteConnection extends Connection2 {
    @Override
    SQLiteStatement prepare(String sql);
}
