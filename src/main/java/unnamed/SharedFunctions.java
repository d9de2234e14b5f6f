package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

/** Helpers of the download folder picked in the settings (a document tree the app holds a grant for). */
public final class SharedFunctions {
    private SharedFunctions() {
    }

    /** The stored download folder (download_folder_uri), or null when none was picked. */
    public static Uri getDownloadFolderUri(AppSettings settings) {
        String uri = settings.getFolderUri();
        return uri != null ? Uri.parse(uri) : null;
    }

    /** Gives back the read and write grant on uri; a grant that is already gone is no error. */
    public static void releaseUriPermission(Context context, Uri uri) {
        try {
            context.getContentResolver().releasePersistableUriPermission(uri, 3);
        } catch (SecurityException e) {
            // not held any more
        }
    }

    /**
     * The storage volume of a tree uri of the external storage provider and the folder's path on
     * it: tree id "primary:Download" gives the primary volume and "Download", "1234-5678:" the
     * volume with that uuid and "". Null for other providers; the volume is null when none is mounted.
     */
    public static KeyValuePair findStorageVolume(Context context, Uri uri) {
        if (!"com.android.externalstorage.documents".equals(uri.getAuthority())) {
            return null;
        }
        String id = DocumentsContract.getTreeDocumentId(uri);
        int colon = id.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String volumeId = id.substring(0, colon);
        String path = id.substring(colon + 1);
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume found = null;
        if (manager != null) {
            for (StorageVolume volume : manager.getStorageVolumes()) {
                if ("primary".equals(volumeId) ? volume.isPrimary() : volumeId.equalsIgnoreCase(volume.getUuid())) {
                    found = volume;
                    break;
                }
            }
        }
        return new KeyValuePair(found, path);
    }
}
