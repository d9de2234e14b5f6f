package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** The app's store of downloads: the DAO of its table in the app database. */
public final class DownloadsStore {
    public final DownloadDao dao;

    public DownloadsStore(DownloadDao dao) {
        this.dao = dao;
    }

    /**
     * The poster of a finished download in the downloads channel (640x360): the app's poster with the file's name.
     * The previews of images and videos (ViewTask kind 3) wait for ViewTask.
     */
    public final Bitmap loadThumbnail(Context context, DownloadItem item, FileCategory category) {
        return AppUtils.drawPosterPlaceholder(context, item.getFilename(), null, 640, 360);
    }
}
