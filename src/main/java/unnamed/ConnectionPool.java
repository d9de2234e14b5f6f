package unnamed;

/** Holds the database session and runs prepared statements on it for one caller at a time. */
public final class ConnectionPool {
    public final DatabaseSession session;

    public ConnectionPool(DatabaseSession session) {
        this.session = session;
    }

    /**
     * Prepares sql on the session, hands the statement to callback and closes it, also when the
     * callback throws; returns the callback's result.
     */
    public Object execute(String sql, ResultCallback callback, Continuation2 continuation) {
        synchronized (this) {
            DatabaseStatement statement = this.session.prepareStatement(sql);
            try {
                return callback.invoke(statement);
            } finally {
                statement.close();
            }
        }
    }
}
