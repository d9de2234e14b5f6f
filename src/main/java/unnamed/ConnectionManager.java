package unnamed;

/**
 * The connections of a database opened through an open helper (binding.target, a SqlOpenHelper):
 * the database of name, opened on first use; listener is told each open.
 */
public final class ConnectionManager implements ConnectionChannel {
    public final SitePanelBinding binding;
    public final String name;
    public final DatabaseListener listener;
    private boolean closed;

    public ConnectionManager(SitePanelBinding binding, String name, DatabaseListener listener) {
        this.binding = binding;
        this.name = name;
        this.listener = listener;
    }

    /** Closes the database; connections cannot be used afterwards. */
    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((SqlOpenHelper) this.binding.target).close();
    }

    public final synchronized boolean isClosed() {
        return this.closed;
    }
}
