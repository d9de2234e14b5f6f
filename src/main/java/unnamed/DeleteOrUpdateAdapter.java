package unnamed;

/**
 * Deletes or updates rows of one table by primary key: the subclass gives the statement and binds
 * an entity to it.
 */
public abstract class DeleteOrUpdateAdapter {
    public abstract String createQuery();

    public abstract void bind(DatabaseStatement statement, Object entity);

    /** Runs the statement for entity and returns the number of rows changed; null changes none. */
    public final int handle(DatabaseSession session, Object entity) {
        if (entity == null) {
            return 0;
        }
        DatabaseStatement statement = session.prepareStatement(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
        return changes(session);
    }

    /** Runs the statement once per entity, skipping nulls; returns the total rows changed. */
    public final int handleMultiple(DatabaseSession session, Object[] entities) {
        if (entities == null) {
            return 0;
        }
        int total = 0;
        for (Object entity : entities) {
            total += handle(session, entity);
        }
        return total;
    }

    private static int changes(DatabaseSession session) {
        DatabaseStatement statement = session.prepareStatement("SELECT changes()");
        try {
            statement.step();
            return (int) statement.getLong(0);
        } finally {
            statement.close();
        }
    }
}
