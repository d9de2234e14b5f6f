package unnamed;

import kotlin.Unit;

/** Sets the position of the tab id, on the connection it is given; the result is Unit. */
public final class PositionUpdate implements ResultCallback {
    public final int position;
    public final long id;

    public PositionUpdate(int position, long id) {
        this.position = position;
        this.id = id;
    }

    @Override
    public Object invoke(Object p) {
        QueryStatement statement = ((Connection2) p).prepare("UPDATE tabs SET position = ? WHERE id = ?");
        try {
            statement.bindLong(1, this.position);
            statement.bindLong(2, this.id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
