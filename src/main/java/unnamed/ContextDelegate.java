/*
 * Adapts a ConnectionPool to the PlayerProvider and SuspendRequestor interfaces: execute is
 * forwarded to the pool unchanged, and getSession returns the pool's session field.
 */
package unnamed;

public final class ContextDelegate implements PlayerProvider, SuspendRequestor {
    public final ConnectionPool delegate;

    public ContextDelegate(ConnectionPool connectionPool) {
        this.delegate = connectionPool;
    }

    @Override
    public final Object execute(String sql, ResultCallback resultCallback, Continuation2 continuation) {
        return this.delegate.execute(sql, resultCallback, continuation);
    }

    @Override
    public final DatabaseSession getSession() {
        return this.delegate.session;
    }
}
