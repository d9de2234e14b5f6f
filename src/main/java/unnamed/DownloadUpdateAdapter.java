package unnamed;

/** Writes every column of a DownloadItem over its row in table downloads, found by id. */
public final class DownloadUpdateAdapter extends DeleteOrUpdateAdapter {
    /** Binds the 17 columns in the order of the UPDATE statement, then the id of the row. */
    private final DownloadInfoBinder columns = new DownloadInfoBinder();

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `downloads` SET `id` = ?,`time` = ?,`filename` = ?,`filepath` = ?,`url` = ?,`size` = ?,`bytes_received` = ?,`status` = ?,`mime_type` = ?,`referer` = ?,`user_agent` = ?,`error` = ?,`etag` = ?,`last_modified` = ?,`resumable` = ?,`stream` = ?,`kids` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(DatabaseStatement statement, Object entity) {
        DownloadItem item = (DownloadItem) entity;
        this.columns.bind(statement, item);
        statement.bindLong(18, item.getId());
    }
}
