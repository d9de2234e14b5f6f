package unnamed;

import kotlin.Unit;

/** Sets bytes_received and size of the download id, on the connection it is given; the result is Unit. */
public final class UpdateProgressBlock implements ResultCallback {
    public final long downloaded;
    public final long total;
    public final long id;

    public UpdateProgressBlock(long downloaded, long total, long id) {
        this.downloaded = downloaded;
        this.total = total;
        this.id = id;
    }

    @Override
    public Object invoke(Object p) {
        QueryStatement statement = ((Connection2) p).prepare("UPDATE downloads SET bytes_received = ?, size = ? WHERE id = ?");
        try {
            statement.bindLong(1, this.downloaded);
            statement.bindLong(2, this.total);
            statement.bindLong(3, this.id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
