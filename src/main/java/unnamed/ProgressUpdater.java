package unnamed;

import com.sylador.tvwebbrowser.TVBro;

/**
 * Writes a worker's download to the database, run by BackgroundTasks in order: kind 2 when the file
 * is open (its path and start), kind 1 for progress (bytes received and size), kind 0 at the end
 * (status, error, size and name). completion is the continuation the DAO call gets; those calls
 * run at once (see DatabaseCalls), so it may be null.
 */
public final class ProgressUpdater implements Runnable {
    public final DownloadWorker worker;
    public final Continuation completion;
    public final byte kind;

    public ProgressUpdater(DownloadWorker worker, Continuation completion, byte kind) {
        this.worker = worker;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public void run() {
        TVBro app = Globals.appContext;
        if (app == null) {
            AppLogger.warn("AppContext is not initialized");
            return;
        }
        DownloadDao dao = app.database.downloadsDao();
        DownloadItem download = worker.download;
        if (kind == 1) {
            dao.updateProgress(download.getId(), download.getBytesReceived(), download.getSize(), completion);
        } else {
            dao.update(download, completion);
        }
    }
}
