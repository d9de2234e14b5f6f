package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.sylador.tvwebbrowser.TVBro;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Opens the file a DownloadWorker writes: a new one (in the folder the user picked, else in the
 * public Downloads: through MediaStore from API 29, as a plain file before), or the partial file of
 * a download that resumes. The download's file path tells which kind it is (see StorageType).
 */
public final class DownloadFileOpener {
    private DownloadFileOpener() {
    }

    /**
     * Creates the file of download and stores its path (and, for a plain file, its unique name) in
     * download. folder is a document tree Uri the user picked, or null for the Downloads folder. A
     * MediaStore file stays pending until the download is done.
     */
    public static FileOutputStream openNew(DownloadItem download, Uri folder) throws IOException {
        ContentResolver resolver = appContext().getContentResolver();
        String name = download.getFilename();
        String mimeType = download.getMimeType() != null ? download.getMimeType() : "application/octet-stream";
        if (folder != null) {
            Uri parent = DocumentsContract.buildDocumentUriUsingTree(folder, DocumentsContract.getTreeDocumentId(folder));
            Uri document = DocumentsContract.createDocument(resolver, parent, mimeType, name);
            if (document == null) {
                throw new IOException("Can not create " + name + " in " + folder);
            }
            download.setFilepath(document.toString());
            return open(resolver, document, "w");
        }
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("Can not create " + name + " in Downloads");
            }
            download.setFilepath(uri.toString());
            return open(resolver, uri, "w");
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File file = uniqueFile(dir, name);
        download.setFilename(file.getName());
        download.setFilepath(file.getAbsolutePath());
        return new FileOutputStream(file);
    }

    /** Opens the partial file of download so that writing goes on at offset; anything after offset is dropped. */
    public static FileOutputStream openAppend(DownloadItem download, long offset) throws IOException {
        String path = download.getFilepath();
        FileOutputStream out;
        if (path.startsWith("/")) {
            out = new FileOutputStream(path, true);
        } else {
            out = open(appContext().getContentResolver(), Uri.parse(path), "rw");
        }
        out.getChannel().truncate(offset);
        out.getChannel().position(offset);
        return out;
    }

    private static TVBro appContext() {
        TVBro context = Globals.appContext;
        if (context == null) {
            throw new IllegalStateException("AppContext is not initialized");
        }
        return context;
    }

    /** A stream on the content uri; closing it closes the descriptor. */
    private static FileOutputStream open(ContentResolver resolver, Uri uri, String mode) throws FileNotFoundException {
        ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, mode);
        if (descriptor == null) {
            throw new FileNotFoundException("Can not open " + uri);
        }
        return new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
    }

    /** name in dir, or "name (1).ext", "name (2).ext" ... when that file exists. */
    private static File uniqueFile(File dir, String name) {
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + " (" + i + ")" + extension);
        }
        return file;
    }
}
