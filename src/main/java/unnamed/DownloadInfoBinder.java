/*
 * Supplies the insert statement for the downloads table and binds one DownloadItem's fields to its
 * seventeen placeholders in column order.
 */
package unnamed;

public final class DownloadInfoBinder extends DataBuilder {
    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id; OR ABORT makes a
        // conflicting row fail the statement rather than replace the stored one.
        return "INSERT OR ABORT INTO `downloads` (`id`,`time`,`filename`,`filepath`,`url`,`size`,`bytes_received`,`status`,`mime_type`,`referer`,`user_agent`,`error`,`etag`,`last_modified`,`resumable`,`stream`,`kids`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(Statement statement, Object obj) {
        // Placeholder indexes are 1-based and must follow the column list in createQuery;
        // reordering either side shifts values into the wrong columns.
        DownloadItem downloadItem = (DownloadItem) obj;
        statement.bindLong(1, downloadItem.getId());
        statement.bindLong(2, downloadItem.getTime());
        statement.bindText(3, downloadItem.getFilename());
        statement.bindText(4, downloadItem.getFilepath());
        statement.bindText(5, downloadItem.getUrl());
        statement.bindLong(6, downloadItem.getSize());
        statement.bindLong(7, downloadItem.getBytesReceived());
        statement.bindLong(8, downloadItem.getStatus());
        // The optional text columns 9 to 14 and 16 get an explicit NULL when their getter returns
        // null; the other text columns are bound as returned.
        String mimeType = downloadItem.getMimeType();
        if (mimeType == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, mimeType);
        }
        String referer = downloadItem.getReferer();
        if (referer == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, referer);
        }
        String userAgentString = downloadItem.getUserAgentString();
        if (userAgentString == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, userAgentString);
        }
        String error = downloadItem.getError();
        if (error == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, error);
        }
        String etag = downloadItem.getEtag();
        if (etag == null) {
            statement.bindNull(13);
        } else {
            statement.bindText(13, etag);
        }
        String lastModified = downloadItem.getLastModified();
        if (lastModified == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, lastModified);
        }
        // Booleans are stored as integers: a resumable download writes 1 into column 15 and a
        // non-resumable one writes 0, and column 17 works the same way.
        statement.bindLong(15, downloadItem.getResumable() ? 1L : 0L);
        String streamSpec = downloadItem.getStreamSpec();
        if (streamSpec == null) {
            statement.bindNull(16);
        } else {
            statement.bindText(16, streamSpec);
        }
        statement.bindLong(17, downloadItem.getKids() ? 1L : 0L);
    }
}
