package unnamed;

import kotlin.Unit;

/**
 * Writes one DownloadItem through the adapters of a DownloadDaoImpl on the session it is given;
 * kind picks how: 0 inserts it and gives its new row id, 1 updates its row, 2 deletes its row.
 */
public final class DownloadItemBlock implements ResultCallback {
    public final DownloadDaoImpl dao;
    public final DownloadItem item;
    public final byte kind;

    public DownloadItemBlock(DownloadDaoImpl dao, DownloadItem item, byte kind) {
        this.dao = dao;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                // An id of 0 lets the database choose the id.
                return this.dao.__insertAdapterOfDownloadItem.insertAndReturnId((Connection2) p,
                        "INSERT OR ABORT INTO `downloads` (`id`,`time`,`filename`,`filepath`,`url`,`size`,`bytes_received`,`status`,`mime_type`,`referer`,`user_agent`,`error`,`etag`,`last_modified`,`resumable`,`stream`,`kids`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        this.item);
            case 1:
                this.dao.__updateAdapterOfDownloadItem.handle((DatabaseSession) p, this.item);
                return Unit.INSTANCE;
            case 2:
                this.dao.__deleteAdapterOfDownloadItem.handle((DatabaseSession) p, this.item);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No download write of kind " + this.kind);
        }
    }
}
