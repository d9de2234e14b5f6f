package unnamed;

import kotlin.Unit;

/** Sets status and error (null clears it) of the download id, on the connection it is given; the result is Unit. */
public final class SetStatusBlock implements ResultCallback {
    public final int status;
    public final long id;
    public final String error;

    public SetStatusBlock(int status, long id, String error) {
        this.status = status;
        this.id = id;
        this.error = error;
    }

    @Override
    public Object invoke(Object p) {
        QueryStatement statement = ((Connection2) p).prepare("UPDATE downloads SET status = ?, error = ? WHERE id = ?");
        try {
            statement.bindLong(1, this.status);
            if (this.error == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, this.error);
            }
            statement.bindLong(3, this.id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
