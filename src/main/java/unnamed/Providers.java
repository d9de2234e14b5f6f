package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Makes the downloaded files known to the media store, so the media apps of a TV (which has no file
 * manager to open the downloads folder) list them.
 */
public final class Providers {
    public static final Providers instance = new Providers();

    /** Paths already handed to the media scanner in this process. */
    public final java.util.Set<String> scanned = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    public final Provider createFor(Context context) {
        return new Provider(this, context.getApplicationContext());
    }

    /** A scan of the download folders for one context; start runs it. */
    public static final class Provider {
        public final Providers owner;
        public final Context context;

        Provider(Providers owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        public final void start() {
            ArrayList<String> paths = new ArrayList<>();
            collect(this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), paths);
            if (!paths.isEmpty()) {
                MediaScannerConnection.scanFile(this.context, paths.toArray(new String[0]), null, null);
            }
        }

        void collect(File dir, ArrayList<String> paths) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    collect(file, paths);
                } else if (this.owner.scanned.add(file.getAbsolutePath())) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
    }
}
