package unnamed;

import java.util.List;

import kotlin.Unit;

/**
 * Runs sql on the connection it is given with args bound to its placeholders in order; kind 3 (the
 * only one) is a statement that returns no rows, so the result is Unit.
 */
public final class SqlArgsBlock implements ResultCallback {
    public final String sql;
    public final List<Long> args;
    public final byte kind;

    public SqlArgsBlock(String sql, List<Long> args, byte kind) {
        this.sql = sql;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p) {
        QueryStatement statement = ((Connection2) p).prepare(this.sql);
        try {
            int index = 1;
            for (Long arg : this.args) {
                if (arg == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindLong(index, arg);
                }
                index++;
            }
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
