package unnamed;

/** Opens a database file, creating or upgrading it first; close closes the database. */
public interface SqlOpenHelper extends ClosableResource {
    void setWriteAheadLoggingEnabled(boolean enabled);

    @Override
    void close();
}
