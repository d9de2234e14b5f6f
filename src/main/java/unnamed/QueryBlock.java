package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * A statement on table downloads run on the connection it is given; kind picks it: 5 lists every
 * download, 6 deletes the ended kids-mode downloads, 7 the ended other ones, 8 lists the kids-mode
 * downloads. Lists are newest first; a download has ended once its status is 3 (done) or higher.
 */
public final class QueryBlock implements ResultCallback {
    /** The lowest status of an ended download: 3 done, 4 failed, 5 cancelled. */
    public static final int FIRST_ENDED_STATUS = 3;

    public final byte kind;

    public QueryBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p) {
        Connection2 connection = (Connection2) p;
        switch (this.kind) {
            case 5:
                return readAll(connection.prepare("SELECT * FROM downloads ORDER BY time DESC"));
            case 6:
                return deleteEnded(connection, true);
            case 7:
                return deleteEnded(connection, false);
            case 8: {
                QueryStatement statement = connection.prepare("SELECT * FROM downloads WHERE kids = ? ORDER BY time DESC");
                statement.bindLong(1, 1L);
                return readAll(statement);
            }
            default:
                throw new IllegalStateException("No downloads statement of kind " + this.kind);
        }
    }

    private static Unit deleteEnded(Connection2 connection, boolean kids) {
        QueryStatement statement = connection.prepare("DELETE FROM downloads WHERE kids = ? AND status >= ?");
        try {
            statement.bindLong(1, kids ? 1L : 0L);
            statement.bindLong(2, FIRST_ENDED_STATUS);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /** Reads every row of statement, a query over downloads, as DownloadItem, and closes it. */
    public static List<DownloadItem> readAll(Statement statement) {
        try {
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
            ArrayList<DownloadItem> items = new ArrayList<>();
            while (statement.step()) {
                DownloadItem item = new DownloadItem();
                item.setId(statement.getLong(idIndex));
                item.setTime(statement.getLong(timeIndex));
                item.setFilename(statement.getText(filenameIndex));
                item.setFilepath(statement.getText(filepathIndex));
                item.setUrl(statement.getText(urlIndex));
                item.setSize(statement.getLong(sizeIndex));
                item.setBytesReceived(statement.getLong(bytesReceivedIndex));
                item.setStatus((int) statement.getLong(statusIndex));
                item.setMimeType(statement.isNull(mimeTypeIndex) ? null : statement.getText(mimeTypeIndex));
                item.setReferer(statement.isNull(refererIndex) ? null : statement.getText(refererIndex));
                item.setUserAgentString(statement.isNull(userAgentIndex) ? null : statement.getText(userAgentIndex));
                item.setError(statement.isNull(errorIndex) ? null : statement.getText(errorIndex));
                item.setEtag(statement.isNull(etagIndex) ? null : statement.getText(etagIndex));
                item.setLastModified(statement.isNull(lastModifiedIndex) ? null : statement.getText(lastModifiedIndex));
                item.setResumable(statement.getLong(resumableIndex) != 0);
                item.setStreamSpec(statement.isNull(streamIndex) ? null : statement.getText(streamIndex));
                item.setKids(statement.getLong(kidsIndex) != 0);
                items.add(item);
            }
            return items;
        } finally {
            statement.close();
        }
    }
}
