package unnamed;

import kotlin.Unit;

/** Sets the title of the history row id, on the connection it is given; the result is Unit. */
public final class TitleUpdateFunction implements ResultCallback {
    public final String title;
    public final long id;
    public final byte kind;

    public TitleUpdateFunction(String title, long id, byte kind) {
        this.title = title;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p) {
        QueryStatement statement = ((Connection2) p).prepare("UPDATE history SET title = ? WHERE id = ?");
        try {
            statement.bindText(1, this.title);
            statement.bindLong(2, this.id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
