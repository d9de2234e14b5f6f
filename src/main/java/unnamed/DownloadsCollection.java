package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

/** The MediaStore collection of the shared Downloads folder (Android 10 and up). */
public final class DownloadsCollection {
    private DownloadsCollection() {
    }

    public static Uri contentUri() {
        return MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
    }
}
