package unnamed;

/** Inserts entities of one table: the subclass gives the INSERT statement and binds an entity to it. */
public abstract class InsertAdapter {
    public abstract String createQuery();

    public abstract void bind(DatabaseStatement statement, Object entity);

    /** Inserts entity; a null entity inserts nothing. */
    public final void insert(DatabaseSession session, Object entity) {
        if (entity == null) {
            return;
        }
        DatabaseStatement statement = session.prepareStatement(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
    }

    /** Inserts entity and returns the new row id, or -1 when nothing was inserted. */
    public final long insertAndReturnId(DatabaseSession session, Object entity) {
        if (entity == null) {
            return -1L;
        }
        DatabaseStatement statement = session.prepareStatement(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
        // changes() is 0 when INSERT OR IGNORE skipped the row.
        DatabaseStatement rowId = session.prepareStatement("SELECT changes(), last_insert_rowid()");
        try {
            rowId.step();
            return rowId.getLong(0) == 0 ? -1L : rowId.getLong(1);
        } finally {
            rowId.close();
        }
    }
}
