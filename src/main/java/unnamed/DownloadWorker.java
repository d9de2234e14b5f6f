/*
 * Runnable that copies a download from a stream that a subclass opens into a new or appended file,
 * then settles the download's final state. run calls download(), maps any failure to an error
 * string, closes the output file and calls cleanup. It then derives the status from
 * interruptReason, the error and resumability, publishes or removes the file, queues a final
 * progress job and posts the worker to the download service's handler. Subclasses supply
 * openInputStream and may override finishDownload and cleanup. interruptReason is volatile because
 * requestStop can set it from another thread while the copy loop reads it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class DownloadWorker implements Runnable {
    public static final int STATUS_NONE = 0;

    /**
     * Holds the DownloadService; its value is cast to DownloadService whenever an update is
     * posted.
     */
    public final ObjectWrapper serviceRef;

    public final DownloadItem download;
    public final Uri uri;

    /**
     * Time of the last progress publish, used to throttle updates to one per second.
     */
    public long lastProgressTime;

    /**
     * 0 means running. In run, 1 ends as status 5 with no error, 2 as interrupted and 3 as timed
     * out.
     */
    public volatile byte interruptReason;

    /**
     * Bytes already on disk; an appended file resumes here, and bytesReceived is reset to this
     * value before copying.
     */
    public long startOffset;

    /**
     * Kept in a field so run's finally block can close it even when download() throws.
     */
    public FileOutputStream outputStream;

    public DownloadWorker(DownloadItem download, ObjectWrapper serviceRef, Uri uri) {
        // Calling getClass on the argument throws NullPointerException if serviceRef is null.
        serviceRef.getClass();
        this.download = download;
        this.serviceRef = serviceRef;
        this.uri = uri;
    }

    public static ObjectWrapper getServiceRef() {
        return AppGlobals.instance().services().downloadServiceRef;
    }

    /** The app's store of downloads, which the ProgressUpdateJob bodies write to. */
    public static DownloadsStore repository() {
        TVBro app = Globals.appContext;
        if (app == null) {
            ErrorUtils.throwIllegalStateWithMessage("AppContext is not initialized");
        }
        // Builds a new store over the app database's downloads DAO on every call.
        return new DownloadsStore(app.database.downloadsDao());
    }

    public InputStream openInputStream() throws IOException, InterruptedException {
        // The base class has no source, so every concrete worker must override this method.
        throw new UnsupportedOperationException();
    }

    public void finishDownload() throws IOException {}

    public void cleanup() {}

    public void download() throws IOException, InterruptedException {
        // The input opens before the file, so a failure to connect creates no file.
        InputStream is = openInputStream();
        FileOutputStream fout;
        try {
            try {
                // An empty filepath means no file exists yet, so openNew picks the target from
                // uri; otherwise the file is reopened for appending at startOffset.
                if (download.getFilepath().length() == 0) {
                    fout = DownloadFileOpener.openNew(download, uri);
                } else {
                    fout = DownloadFileOpener.openAppend(download, startOffset);
                }
            } catch (Exception exc) {
                // A failure to open the file is wrapped as WriteException, which run reports as
                // "storage".
                throw new WriteException(exc);
            }

            outputStream = fout;
            OutputStream fos = fout;
            download.setBytesReceived(startOffset);
            // Initial progress job of kind 2, queued before any bytes are read.
            BackgroundTasks.execute(new ProgressUpdateJob(this, (byte) 2));
            byte[] buffer = new byte[65536];
            lastProgressTime = System.currentTimeMillis();

            // The stop flag is checked once per 64 KiB read, so a stop request takes effect only
            // after the current read returns.
            while (interruptReason == 0) {
                int n = is.read(buffer);
                if (n == -1) break;
                try {
                    fos.write(buffer, 0, n);
                } catch (IOException e) {
                    // Write errors are wrapped apart from read errors: a failed read stays an
                    // IOException ("connection"), while a failed write becomes "storage".
                    throw new WriteException(e);
                }
                download.setBytesReceived(download.getBytesReceived() + n);
                publishProgress(false);
            }
        } catch (Throwable e) {
            // On any failure the input is closed with the failure passed along, then the failure
            // is rethrown.
            CloseUtils.closeWith(is, e);
            throw e;
        }
        CloseUtils.closeWith(is, null);
        // finishDownload runs only when the stream ended without a stop request.
        if (interruptReason == 0) {
            finishDownload();
        }
    }

    public final void publishProgress(boolean force) {
        long time = System.currentTimeMillis();
        // Unforced calls within 1000 ms of the last publish are dropped: if the last was at 5000
        // ms, a call at 5800 is skipped and a call at 6000 publishes.
        if (!force && time - lastProgressTime < 1000) return;
        lastProgressTime = time;

        BackgroundTasks.execute(new ProgressUpdateJob(this, (byte) 1));

        ObjectWrapper serviceRef = this.serviceRef;
        serviceRef.getClass();
        DownloadService service = (DownloadService) serviceRef.value;
        // The service update is posted to the service's handler rather than run on the download
        // thread.
        service.handler.post(new DownloadServiceUpdater(service, (byte) 1));
    }

    public final void requestStop(int reason) {
        // Only the first reason is kept; later calls leave it unchanged.
        if (interruptReason == 0) {
            interruptReason = (byte) reason;
        }
    }

    @Override
    public final void run() {
        String failError = null;
        try {
            download();
        } catch (HttpException httpE) {
            // The HTTP status code is turned into an error string by HttpErrorMapper.
            failError = HttpErrorMapper.INSTANCE.http(httpE.statusCode);
        } catch (WriteException writeE) {
            Log.e("w30", "Can not write " + download.getFilename(), writeE);
            failError = "storage";
        } catch (DownloadException downloadE) {
            Log.w("w30", "Download of " + download.getUrl() + " failed: " +
                    downloadE.reason, downloadE);
            failError = downloadE.reason;
        } catch (IOException ioE) {
            Log.w("w30", "Download of " + download.getUrl() + " failed", ioE);
            // Other I/O failures count as "connection", which the status logic below treats as
            // resumable.
            failError = "connection";
        } catch (Exception e) {
            Log.e("w30", "Download of " + download.getUrl() + " failed", e);
            String msg = e.getMessage();
            if (msg != null) {
                failError = msg;
            } else {
                // An exception without a message is reported by its class's simple name.
                failError = e.getClass().getSimpleName();
            }
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
                // A close failure counts as "storage" only if nothing else failed and no stop was
                // requested.
                if (failError == null && interruptReason == 0) {
                    failError = "storage";
                }
            }
            // cleanup runs whether the download succeeded or failed.
            cleanup();
        }

        // Status rules: reason 1 gives 5. Otherwise a stop or timeout (2 or 3), or a "connection"
        // error, on a resumable download with bytes received gives 2. Any other stop or error
        // gives 4, and success gives 3. Example: a resumable download that times out after 4 MB
        // gives status 2 with the error "timeout".
        boolean interrupted = interruptReason == 2 || interruptReason == 3;
        boolean hasBytesReceived = download.getResumable() &&
                download.getBytesReceived() > 0L;
        int status = 0;
        if (interruptReason == 1) {
            status = 5;
        } else {
            if ((interrupted || AppGlobals.areEqual(failError, "connection")) && hasBytesReceived) {
                status = 2;
            } else {
                status = (interrupted || failError != null) ? 4 : 3;
            }
        }
        download.setStatus(status);
        DownloadItem download = this.download;
        // Statuses 3 and 5 clear the error; a paused stop (reason 2, status 2) also ends with no
        // error.
        if (status == 3 || status == 5) {
            failError = null;
        } else if (interruptReason == 3) {
            failError = "timeout";
        } else if (interruptReason == 2) {
            failError = (status == 2) ? null : "interrupted";
        }

        download.setError(failError);

        switch (status) {
            case 2:
                break;
            case 3:
                // The final size is whatever was actually received.
                this.download.setSize(this.download.getBytesReceived());
                Context context = Globals.appContext;
                // Without an app context the method returns here, so no final progress job runs
                // and the service is not notified.
                if (context == null) {
                    AppLogger.warn("AppContext is not initialized");
                    return;
                }
                String publishedFilename = null;
                String path = download.getFilepath();
                path.getClass();
                StorageType storageType = path.length() == 0 ? null
                        : StringChecks.startsWith(path, "/", false) ? StorageType.FILE
                        : StringChecks.startsWith(path, "content://media/", false) ? StorageType.MEDIA_STORE
                        : StorageType.DOCUMENT;
                if (storageType == StorageType.MEDIA_STORE) {
                    Uri uri = Uri.parse(path);
                    try {
                        ContentResolver cr = context.getContentResolver();
                        ContentValues cv = new ContentValues();
                        // Clearing is_pending publishes the MediaStore entry; its _display_name is
                        // then read back and, if not empty, replaces the download's filename.
                        cv.put("is_pending", 0);
                        cr.update(uri, cv, null, null);
                        //noinspection TryFinallyCanBeTryWithResources
                        Cursor c = context.getContentResolver().query(uri,
                                new String[]{"_display_name"}, null, null, null);
                        if (c != null) {
                            try {
                                if (c.moveToFirst()) {
                                    String s = c.getString(0);
                                    if (s == null || s.length() <= 0) s = null;
                                    publishedFilename = s;
                                }
                            } finally {
                                c.close();
                            }
                        }
                    } catch (Exception e) {
                        // A publishing failure is only logged; the status stays 3.
                        Log.e("DownloadFiles", "Can not publish " + path, e);
                        publishedFilename = null;
                    }
                }
                if (publishedFilename != null) {
                    download.setFilename(publishedFilename);
                }
                break;
            // Statuses 4 and 5 rescan the path and remove the partial file; the record keeps the end state.
            default:
                // Status 2 breaks out earlier, so a resumable partial file is kept.
                TVBro context2 = Globals.appContext;
                if (context2 == null) {
                    AppLogger.warn("AppContext is not initialized");
                    return;
                }
                DownloadItem download2 = this.download;
                CloseUtils.scanFile(context2, download2.getFilepath());
                ArrayLookup.removeDownload(context2, download2.getId());
                break;
        }
        // A final progress job of kind 0 runs, then the service is handed this worker on its
        // handler.
        BackgroundTasks.execute(new ProgressUpdateJob(this, (byte) 0));
        ObjectWrapper serviceRef = this.serviceRef;
        serviceRef.getClass();
        DownloadService service = (DownloadService) serviceRef.value;
        service.handler.post(new TaskRunnable2(service, this, (byte) 11));
    }
}
