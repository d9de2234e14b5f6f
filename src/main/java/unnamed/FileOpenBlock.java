package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.sylador.tvwebbrowser.TVBro;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a download's file elsewhere (FileOpenTask), off the main thread: into the picked document
 * (descriptor, at uri) or, without one, as name in the target folder, which an existing file blocks
 * unless overwrite. Unless keepOriginal the original is deleted and the download's row points at the
 * copy. callback gets true or false on the main thread.
 */
public final class FileOpenBlock extends CoroutineImpl {
    public final DownloadItem source;
    public final FileTarget target;
    public final boolean overwrite;
    public final boolean keepOriginal;
    public final ResultCallback callback;
    public final String name;
    public final Uri uri;
    public final ParcelFileDescriptor descriptor;

    public FileOpenBlock(DownloadItem source, FileTarget target, boolean overwrite, boolean keepOriginal,
                         ResultCallback callback, String name, Uri uri, ParcelFileDescriptor descriptor,
                         Continuation completion) {
        super(2, completion);
        this.source = source;
        this.target = target;
        this.overwrite = overwrite;
        this.keepOriginal = keepOriginal;
        this.callback = callback;
        this.name = name;
        this.uri = uri;
        this.descriptor = descriptor;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new FileOpenBlock(source, target, overwrite, keepOriginal, callback, name, uri, descriptor, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        boolean saved = save();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.invoke(saved));
        }
        return kotlin.Unit.INSTANCE;
    }

    private boolean save() {
        File original = new File(source.getFilepath());
        File copy = null;
        try (InputStream in = new FileInputStream(original)) {
            OutputStream out;
            if (descriptor != null) {
                out = new FileOutputStream(descriptor.getFileDescriptor());
            } else {
                copy = new File(target.dir, name);
                if (copy.exists() && !overwrite) {
                    return false;
                }
                if (copy.getCanonicalFile().equals(original.getCanonicalFile())) {
                    return true;
                }
                out = new FileOutputStream(copy);
            }
            try (OutputStream sink = out) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (!keepOriginal) {
            original.delete();
            source.setFilepath(copy != null ? copy.getAbsolutePath() : uri.toString());
            TVBro.instance.database.downloadsDao().update(source, null);
        }
        return true;
    }
}
