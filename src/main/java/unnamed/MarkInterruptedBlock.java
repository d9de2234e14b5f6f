package unnamed;

import kotlin.Unit;

/**
 * Marks the download id as failed (status 4) with message as its error, on the connection it is
 * given; the result is Unit.
 */
public final class MarkInterruptedBlock implements ResultCallback {
    /** The status of a failed download. */
    public static final int STATUS_FAILED = 4;

    public final String message;
    public final long id;
    public final byte kind;

    public MarkInterruptedBlock(String message, long id, byte kind) {
        this.message = message;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p) {
        QueryStatement statement = ((Connection2) p).prepare("UPDATE downloads SET status = ?, error = ? WHERE id = ?");
        try {
            statement.bindLong(1, STATUS_FAILED);
            if (this.message == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, this.message);
            }
            statement.bindLong(3, this.id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
