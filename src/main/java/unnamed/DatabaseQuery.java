/*
 * Function object whose kind byte picks one of three jobs for invoke. Kind 0 always throws an
 * out-of-bounds error that names capacity as the index. Kind 1 reads every download whose status
 * equals capacity. Any other kind reads up to capacity history entries, newest first. Both query
 * branches take a Connection2, prepare one statement, bind capacity as its only parameter, map
 * each row to a new item and return an ArrayList, closing the statement in a finally block.
 */
package unnamed;

import java.util.ArrayList;

public final class DatabaseQuery implements ReplaceFunction {
    /**
     * Its meaning depends on kind: the reported index for 0, the status value for 1, and the row
     * limit otherwise.
     */
    public final int capacity;
    public final byte kind;

    public DatabaseQuery(int capacity, byte kind) {
        this.kind = kind;
        this.capacity = capacity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Integer) obj).intValue();
                // The argument is unboxed just above, so a null or non-Integer argument fails
                // there first. Otherwise this branch never returns; for example, capacity 3 gives
                // a message ending in index 3.
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.capacity + '.');
            case 1:
                Connection2 connection2 = (Connection2) obj;
                int i = this.capacity;
                DownloadDaoImpl.Companion companion = DownloadDaoImpl.Companion;
                // Throws NullPointerException for a null connection before any SQL is prepared.
                connection2.getClass();
                QueryStatement prepare = connection2.prepare("SELECT * FROM downloads WHERE status = ?");
                // The try starts right after prepare, so the finally below closes the statement on
                // every exit: normal return, failed bind or failed row read.
                try {
                    // Parameter indexes start at 1, and capacity is widened to long, so capacity 2
                    // selects the rows whose status is 2.
                    prepare.bindLong(1, (long) i);
                    // All seventeen column positions are resolved by name once, before stepping,
                    // so the loop reads each row by position.
                    int columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(prepare, "id");
                    int columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(prepare, "time");
                    int columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(prepare, "filename");
                    int columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(prepare, "filepath");
                    int columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(prepare, "url");
                    int columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(prepare, "size");
                    int columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(prepare, "bytes_received");
                    int columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(prepare, "status");
                    int columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(prepare, "mime_type");
                    int columnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow(prepare, "referer");
                    int columnIndexOrThrow11 = AppUtils.getColumnIndexOrThrow(prepare, "user_agent");
                    int columnIndexOrThrow12 = AppUtils.getColumnIndexOrThrow(prepare, "error");
                    int columnIndexOrThrow13 = AppUtils.getColumnIndexOrThrow(prepare, "etag");
                    int columnIndexOrThrow14 = AppUtils.getColumnIndexOrThrow(prepare, "last_modified");
                    int columnIndexOrThrow15 = AppUtils.getColumnIndexOrThrow(prepare, "resumable");
                    int columnIndexOrThrow16 = AppUtils.getColumnIndexOrThrow(prepare, "stream");
                    int columnIndexOrThrow17 = AppUtils.getColumnIndexOrThrow(prepare, "kids");
                    ArrayList arrayList = new ArrayList();
                    // Each step moves to the next row; if no rows match, the list stays empty
                    // rather than null.
                    while (prepare.step()) {
                        DownloadItem downloadItem = new DownloadItem();
                        downloadItem.setId(prepare.getLong(columnIndexOrThrow));
                        downloadItem.setTime(prepare.getLong(columnIndexOrThrow2));
                        downloadItem.setFilename(prepare.getText(columnIndexOrThrow3));
                        downloadItem.setFilepath(prepare.getText(columnIndexOrThrow4));
                        downloadItem.setUrl(prepare.getText(columnIndexOrThrow5));
                        downloadItem.setSize(prepare.getLong(columnIndexOrThrow6));
                        downloadItem.setBytesReceived(prepare.getLong(columnIndexOrThrow7));
                        // Status is read as a long and narrowed to int.
                        downloadItem.setStatus((int) prepare.getLong(columnIndexOrThrow8));
                        // Nullable text columns go through isNull, so an SQL NULL becomes a Java
                        // null. The id, time, filename, filepath and url columns are read without
                        // that check.
                        if (prepare.isNull(columnIndexOrThrow9)) {
                            downloadItem.setMimeType(null);
                        } else {
                            downloadItem.setMimeType(prepare.getText(columnIndexOrThrow9));
                        }
                        if (prepare.isNull(columnIndexOrThrow10)) {
                            downloadItem.setReferer(null);
                        } else {
                            downloadItem.setReferer(prepare.getText(columnIndexOrThrow10));
                        }
                        if (prepare.isNull(columnIndexOrThrow11)) {
                            downloadItem.setUserAgentString(null);
                        } else {
                            downloadItem.setUserAgentString(prepare.getText(columnIndexOrThrow11));
                        }
                        if (prepare.isNull(columnIndexOrThrow12)) {
                            downloadItem.setError(null);
                        } else {
                            downloadItem.setError(prepare.getText(columnIndexOrThrow12));
                        }
                        if (prepare.isNull(columnIndexOrThrow13)) {
                            downloadItem.setEtag(null);
                        } else {
                            downloadItem.setEtag(prepare.getText(columnIndexOrThrow13));
                        }
                        if (prepare.isNull(columnIndexOrThrow14)) {
                            downloadItem.setLastModified(null);
                        } else {
                            downloadItem.setLastModified(prepare.getText(columnIndexOrThrow14));
                        }
                        // Flags are stored as integers: the long is narrowed to int and any
                        // nonzero value counts as true, so 1 gives true and 0 gives false.
                        downloadItem.setResumable(((int) prepare.getLong(columnIndexOrThrow15)) != 0);
                        if (prepare.isNull(columnIndexOrThrow16)) {
                            downloadItem.setStreamSpec(null);
                        } else {
                            downloadItem.setStreamSpec(prepare.getText(columnIndexOrThrow16));
                        }
                        downloadItem.setKids(((int) prepare.getLong(columnIndexOrThrow17)) != 0);
                        arrayList.add(downloadItem);
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            default:
                // Reached for every kind other than 0 and 1.
                Connection2 connection22 = (Connection2) obj;
                int i2 = this.capacity;
                HistoryDao.Companion companion2 = HistoryDao.Companion;
                connection22.getClass();
                // Results are ordered newest first by time and capped by the bound limit, so
                // capacity 10 returns at most the ten latest entries.
                QueryStatement prepare2 = connection22.prepare("SELECT * FROM history ORDER BY time DESC LIMIT ?");
                try {
                    prepare2.bindLong(1, (long) i2);
                    // Only four columns are mapped here, and title and url are read without a null
                    // check.
                    int columnIndexOrThrow18 = AppUtils.getColumnIndexOrThrow(prepare2, "id");
                    int columnIndexOrThrow19 = AppUtils.getColumnIndexOrThrow(prepare2, "time");
                    int columnIndexOrThrow20 = AppUtils.getColumnIndexOrThrow(prepare2, "title");
                    int columnIndexOrThrow21 = AppUtils.getColumnIndexOrThrow(prepare2, "url");
                    ArrayList arrayList2 = new ArrayList();
                    // Same loop as the downloads branch, so an empty result gives an empty list.
                    while (prepare2.step()) {
                        HistoryItem historyItem = new HistoryItem();
                        historyItem.setId(prepare2.getLong(columnIndexOrThrow18));
                        historyItem.setTime(prepare2.getLong(columnIndexOrThrow19));
                        historyItem.setTitle(prepare2.getText(columnIndexOrThrow20));
                        historyItem.setUrl(prepare2.getText(columnIndexOrThrow21));
                        arrayList2.add(historyItem);
                    }
                    return arrayList2;
                } finally {
                    prepare2.close();
                }
        }
    }
}
