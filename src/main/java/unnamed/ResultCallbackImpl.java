package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 2 opens an HTTP connection to a URL (the send store's requestor). The others are queries on table
 * history run on the connection they are given: 17 counts the rows,
 * 18 lists them newest first, 19 lists them all and 20 lists the most visited urls.
 */
public final class ResultCallbackImpl implements ResultCallback {
    /** How many urls frequentlyUsedUrls gives at most. */
    public static final int FREQUENT_URL_LIMIT = 8;

    public final byte kind;

    public ResultCallbackImpl(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p) {
        if (this.kind == 2) {
            // The send store's connections: p is the URL.
            try {
                return (java.net.HttpURLConnection) new java.net.URL((String) p).openConnection();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        Connection2 connection = (Connection2) p;
        switch (this.kind) {
            case 17: {
                QueryStatement statement = connection.prepare("SELECT COUNT(*) FROM history");
                try {
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 18:
                return readAll(connection, "SELECT * FROM history ORDER BY time DESC", -1);
            case 19:
                return readAll(connection, "SELECT * FROM history", -1);
            case 20:
                // One row per url, with id, time and title of its latest visit (SQLite takes bare
                // columns from the row MAX picks), most visits first, then latest visit first.
                return readAll(connection, "SELECT id, MAX(time) AS time, title, url, COUNT(*) AS visits FROM history"
                        + " GROUP BY url ORDER BY visits DESC, time DESC LIMIT ?", FREQUENT_URL_LIMIT);
            default:
                throw new IllegalStateException("No history query of kind " + this.kind);
        }
    }

    /** Runs sql, binding limit as its only parameter unless it is negative, and reads HistoryItem rows. */
    private static List<HistoryItem> readAll(Connection2 connection, String sql, int limit) {
        QueryStatement statement = connection.prepare(sql);
        try {
            if (limit >= 0) {
                statement.bindLong(1, limit);
            }
            int idIndex = StatementUtil.getColumnIndexOrThrow(statement, "id");
            int timeIndex = StatementUtil.getColumnIndexOrThrow(statement, "time");
            int titleIndex = StatementUtil.getColumnIndexOrThrow(statement, "title");
            int urlIndex = StatementUtil.getColumnIndexOrThrow(statement, "url");
            ArrayList<HistoryItem> items = new ArrayList<>();
            while (statement.step()) {
                HistoryItem item = new HistoryItem();
                item.setId(statement.getLong(idIndex));
                item.setTime(statement.getLong(timeIndex));
                item.setTitle(statement.getText(titleIndex));
                item.setUrl(statement.getText(urlIndex));
                items.add(item);
            }
            return items;
        } finally {
            statement.close();
        }
    }
}
