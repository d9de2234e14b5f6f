package unnamed;

/** Deletes DownloadItem rows from table downloads by id. */
public final class DownloadDeleteAdapter extends DeleteOrUpdateAdapter {
    @Override
    public String createQuery() {
        return "DELETE FROM `downloads` WHERE `id` = ?";
    }

    @Override
    public void bind(DatabaseStatement statement, Object entity) {
        statement.bindLong(1, ((DownloadItem) entity).getId());
    }
}
