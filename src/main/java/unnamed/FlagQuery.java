package unnamed;

import kotlin.Unit;

/**
 * A statement on table tabs for the incognito tabs or the others, run on the connection it is
 * given; kind picks it: 0 deletes them, 1 lists them in position order, 2 unselects them.
 */
public final class FlagQuery implements ResultCallback {
    public final byte kind;
    public final boolean incognito;

    public FlagQuery(byte kind, boolean incognito) {
        this.kind = kind;
        this.incognito = incognito;
    }

    @Override
    public Object invoke(Object p) {
        Connection2 connection = (Connection2) p;
        long flag = this.incognito ? 1L : 0L;
        switch (this.kind) {
            case 0:
                run(connection, "DELETE FROM tabs WHERE incognito = ?", flag);
                return Unit.INSTANCE;
            case 1: {
                QueryStatement statement = connection.prepare("SELECT * FROM tabs WHERE incognito = ? ORDER BY position");
                try {
                    statement.bindLong(1, flag);
                    return TabColumns.readAll(statement);
                } finally {
                    statement.close();
                }
            }
            case 2:
                run(connection, "UPDATE tabs SET selected = 0 WHERE selected != 0 AND incognito = ?", flag);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No tabs statement of kind " + this.kind);
        }
    }

    private static void run(Connection2 connection, String sql, long flag) {
        QueryStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, flag);
            statement.step();
        } finally {
            statement.close();
        }
    }
}
