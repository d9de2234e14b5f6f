package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * List helpers, and the base of system bar controllers: the bar methods do nothing here and are
 * overridden by controllers that can act on a window.
 */
public class ListsKt {
    /** Read-only list holding just element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** New empty builder; fill it, then freeze it with build. */
    public static ListBuilder createListBuilder() {
        return new ListBuilder();
    }

    /** Freezes builder and returns it as a read-only list. */
    public static List build(ListBuilder builder) {
        return builder.build();
    }

    /** Runs sql, which returns no rows, on connection. */
    public static void execSQL(Connection2 connection, String sql) {
        Statement statement = connection.prepare(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
    }

    /** Runs sql, which returns no rows, on session. */
    public static void execSql(DatabaseSession session, String sql) {
        DatabaseStatement statement = session.prepareStatement(sql);
        try {
            statement.execute();
        } finally {
            statement.close();
        }
    }

    public void hideSystemBars() {
    }

    public void showSystemBars() {
    }

    public void setLightStatusBars(boolean light) {
    }

    public void setStickyImmersive() {
    }
}
