package unnamed;

/** An open connection to the app database: prepares statements; close it when done. */
public interface Connection2 extends AutoCloseable {
    QueryStatement prepare(String sql);

    @Override
    void close();
}
