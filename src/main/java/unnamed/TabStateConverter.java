package unnamed;

/** Writes every column of a TabEntity over its row in table tabs, found by id. */
public final class TabStateConverter extends DeleteOrUpdateAdapter {
    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `tabs` SET `id` = ?,`url` = ?,`title` = ?,`selected` = ?,`thumbnail_hash` = ?,`incognito` = ?,`position` = ?,`wv_state_file_name` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(DatabaseStatement statement, Object entity) {
        TabEntity tab = (TabEntity) entity;
        TabColumns.bind(statement, tab);
        statement.bindLong(9, tab.getId());
    }
}
