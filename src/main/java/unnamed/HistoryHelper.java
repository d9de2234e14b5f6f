package unnamed;

/** Deletes HistoryItem rows from table history by id. */
public final class HistoryHelper extends DeleteOrUpdateAdapter {
    @Override
    public String createQuery() {
        return "DELETE FROM `history` WHERE `id` = ?";
    }

    @Override
    public void bind(DatabaseStatement statement, Object entity) {
        statement.bindLong(1, ((HistoryItem) entity).getId());
    }
}
