package unnamed;

/**
 * A prepared SQL statement: bind parameters (1-based), step through result rows and read
 * columns (0-based) of the current row. Close it when done.
 */
public interface Statement extends AutoCloseable {
    void bindLong(int index, long value);

    void bindText(int index, String value);

    void bindNull(int index);

    /** Moves to the next result row; false when there is none. */
    boolean step();

    long getLong(int index);

    String getText(int index);

    boolean isNull(int index);

    default boolean getBoolean(int index) {
        return getLong(index) != 0L;
    }

    int getColumnCount();

    String getColumnName(int index);

    @Override
    void close();
}
