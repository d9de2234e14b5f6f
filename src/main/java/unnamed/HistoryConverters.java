package unnamed;

/** Inserts HistoryItem rows into table history; an id of 0 lets the database choose it. */
public final class HistoryConverters extends InsertAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `history` (`id`,`time`,`title`,`url`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(DatabaseStatement statement, Object entity) {
        HistoryItem item = (HistoryItem) entity;
        statement.bindLong(1, item.getId());
        statement.bindLong(2, item.getTime());
        statement.bindString(3, item.getTitle());
        statement.bindString(4, item.getUrl());
    }
}
