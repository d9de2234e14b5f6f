/*
 * Runs one of seven fixed SQL operations on an SQLiteConnection, chosen by kind, with the stored
 * id as the only bound parameter. Kind 0 loads a download row into a DownloadItem. Kinds 1 and 5
 * and the default delete rows, and kinds 2 to 4 return a count or an order bound for favorites
 * under a parent. Each branch prepares its statement, binds, steps and closes it in a finally
 * block, so the statement is released even when reading throws.
 */
package unnamed;

import kotlin.Unit;

public final class DatabaseQueryFunction implements ResultCallback {
    /**
     * Selects the branch in invoke; any value outside 0 to 5 falls through to the default tab
     * delete.
     */
    public final byte kind;
    /**
     * Bound as the single parameter; depending on kind it is a row id, a parent id or a time
     * cutoff.
     */
    public final long id;

    public DatabaseQueryFunction(long id, byte kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override // unnamed.ResultCallback
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int emptyCount = 0;
        long id = this.id;
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (kind) {
            case 0: {
                DownloadDaoImpl.Companion companion = DownloadDaoImpl.Companion;
                SQLiteStatement statement = connection.prepare("SELECT * FROM downloads WHERE id = ?");
                DownloadItem download;
                try {
                    statement.bindLong(1, id);
                    // Every column position is looked up by name once, before stepping, so the
                    // mapping below does not depend on the table's column order.
                    int idIndex = StatementUtil.getColumnIndexOrThrow(statement, "id");
                    int timeIndex = StatementUtil.getColumnIndexOrThrow(statement, "time");
                    int filenameIndex = StatementUtil.getColumnIndexOrThrow(statement, "filename");
                    int filepathIndex = StatementUtil.getColumnIndexOrThrow(statement, "filepath");
                    int urlIndex = StatementUtil.getColumnIndexOrThrow(statement, "url");
                    int sizeIndex = StatementUtil.getColumnIndexOrThrow(statement, "size");
                    int bytesReceivedIndex = StatementUtil.getColumnIndexOrThrow(statement, "bytes_received");
                    int statusIndex = StatementUtil.getColumnIndexOrThrow(statement, "status");
                    int mimeTypeIndex = StatementUtil.getColumnIndexOrThrow(statement, "mime_type");
                    int refererIndex = StatementUtil.getColumnIndexOrThrow(statement, "referer");
                    int userAgentIndex = StatementUtil.getColumnIndexOrThrow(statement, "user_agent");
                    int errorIndex = StatementUtil.getColumnIndexOrThrow(statement, "error");
                    int etagIndex = StatementUtil.getColumnIndexOrThrow(statement, "etag");
                    int lastModifiedIndex = StatementUtil.getColumnIndexOrThrow(statement, "last_modified");
                    int resumableIndex = StatementUtil.getColumnIndexOrThrow(statement, "resumable");
                    int streamIndex = StatementUtil.getColumnIndexOrThrow(statement, "stream");
                    int kidsIndex = StatementUtil.getColumnIndexOrThrow(statement, "kids");
                    // step returns false when no row has this id, and the method then returns
                    // null.
                    if (statement.step()) {
                        download = new DownloadItem();
                        download.setId(statement.getLong(idIndex));
                        download.setTime(statement.getLong(timeIndex));
                        download.setFilename(statement.getText(filenameIndex));
                        download.setFilepath(statement.getText(filepathIndex));
                        download.setUrl(statement.getText(urlIndex));
                        download.setSize(statement.getLong(sizeIndex));
                        download.setBytesReceived(statement.getLong(bytesReceivedIndex));
                        download.setStatus((int) statement.getLong(statusIndex));
                        // Nullable text columns are checked with isNull first, so a SQL NULL
                        // becomes a Java null instead of going through getText.
                        if (statement.isNull(mimeTypeIndex)) {
                            download.setMimeType(null);
                        } else {
                            download.setMimeType(statement.getText(mimeTypeIndex));
                        }
                        if (statement.isNull(refererIndex)) {
                            download.setReferer(null);
                        } else {
                            download.setReferer(statement.getText(refererIndex));
                        }
                        if (statement.isNull(userAgentIndex)) {
                            download.setUserAgentString(null);
                        } else {
                            download.setUserAgentString(statement.getText(userAgentIndex));
                        }
                        if (statement.isNull(errorIndex)) {
                            download.setError(null);
                        } else {
                            download.setError(statement.getText(errorIndex));
                        }
                        if (statement.isNull(etagIndex)) {
                            download.setEtag(null);
                        } else {
                            download.setEtag(statement.getText(etagIndex));
                        }
                        if (statement.isNull(lastModifiedIndex)) {
                            download.setLastModified(null);
                        } else {
                            download.setLastModified(statement.getText(lastModifiedIndex));
                        }
                        // Booleans are stored as integers; any nonzero value reads as true.
                        download.setResumable((int) statement.getLong(resumableIndex) != 0);
                        if (statement.isNull(streamIndex)) {
                            download.setStreamSpec(null);
                        } else {
                            download.setStreamSpec(statement.getText(streamIndex));
                        }
                        download.setKids((int) statement.getLong(kidsIndex) != 0);
                    } else {
                        download = null;
                    }
                } finally {
                    statement.close();
                }
                return download;
            }
            case 1: {
                FavoritesDatabase.Companion companion = FavoritesDatabase.Companion;
                // Deletes the favorites row with this id and returns Unit.
                SQLiteStatement statement = connection.prepare("DELETE FROM favorites WHERE id=?");
                try {
                    statement.bindLong(1, id);
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 2: {
                FavoritesDatabase.Companion companion = FavoritesDatabase.Companion;
                // Counts favorites under the parent id, leaving out home page bookmarks and rows
                // without a url.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM favorites WHERE parent=? AND home_page_bookmark=0 AND url IS NOT NULL");
                int count;
                try {
                    statement.bindLong(1, id);
                    // Falls back to 0 when step yields no row.
                    count = statement.step() ? (int) statement.getLong(0) : emptyCount;
                } finally {
                    statement.close();
                }
                return count;
            }
            case 3: {
                FavoritesDatabase.Companion companion = FavoritesDatabase.Companion;
                // MIN over no matching rows still yields one row holding NULL, which the isNull
                // check turns into a null result; otherwise the smallest order is narrowed to int.
                SQLiteStatement statement = connection.prepare("SELECT MIN(i_order) FROM favorites WHERE parent=? AND home_page_bookmark=0");
                try {
                    statement.bindLong(1, id);
                    return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                FavoritesDatabase.Companion companion = FavoritesDatabase.Companion;
                // Works like the MIN branch but returns the largest order, or null when the parent
                // has no matching favorites.
                SQLiteStatement statement = connection.prepare("SELECT MAX(i_order) FROM favorites WHERE parent=? AND home_page_bookmark=0");
                try {
                    statement.bindLong(1, id);
                    return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                HistoryDao.Companion companion = HistoryDao.Companion;
                // Here id is a time value: every history row whose time is strictly below it is
                // deleted.
                SQLiteStatement statement = connection.prepare("DELETE FROM history WHERE time < ?");
                try {
                    statement.bindLong(1, id);
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            // Catches every kind other than 0 to 5 and deletes the tabs row with this id.
            default: {
                PlaylistItemDao.Companion companion = PlaylistItemDao.Companion;
                SQLiteStatement statement = connection.prepare("DELETE FROM tabs WHERE id = ?");
                try {
                    statement.bindLong(1, id);
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
        }
    }
}
