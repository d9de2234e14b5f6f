package unnamed;

/**
 * Binds the columns of one entity to an INSERT statement, in the statement's column order; the
 * caller gives the statement.
 */
public abstract class DataBuilder {
    public abstract void bind(Statement statement, Object entity);

    /** The INSERT statement that bind fills. */
    public abstract String createQuery();

    /** Runs createQuery() with entity bound on the session's connection; returns the new row id. */
    public final long insertAndReturnId(DatabaseSession session, Object entity) {
        return insertAndReturnId((Connection2) session, createQuery(), entity);
    }

    /** Runs sql with entity bound and returns the new row id, or -1 when nothing was inserted. */
    public final long insertAndReturnId(Connection2 connection, String sql, Object entity) {
        if (entity == null) {
            return -1L;
        }
        Statement statement = connection.prepare(sql);
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
        // changes() is 0 when an INSERT OR IGNORE skipped the row.
        Statement rowId = connection.prepare("SELECT changes(), last_insert_rowid()");
        try {
            rowId.step();
            return rowId.getLong(0) == 0 ? -1L : rowId.getLong(1);
        } finally {
            rowId.close();
        }
    }
}
