package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.sylador.tvwebbrowser.service.downloads.DownloadService;

/**
 * Posted by a DownloadWorker to the DownloadService's main-thread handler when it ended (kind 11,
 * as TaskRunnable2 kind 11): the worker leaves the active downloads, a finished APK marked for it
 * is installed, then the notification is refreshed and the service stops when idle.
 */
public final class DownloadCompletionRunnable implements Runnable {
    public final DownloadService service;
    public final DownloadWorker worker;
    public final byte kind;

    public DownloadCompletionRunnable(DownloadService service, DownloadWorker worker, byte kind) {
        this.service = service;
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public void run() {
        DownloadService service = this.service;
        DownloadItem item = worker.download;
        // Removed first, so stopIfIdle sees the download as finished.
        service.activeDownloads.remove(Long.valueOf(item.getId()));
        if (item.getStatus() == 3 && item.getOperationAfterDownload() == DownloadOperation.INSTALL) {
            // Before API 26 the permission comes from the secure setting, which defaults to not allowed.
            boolean canInstall;
            if (Build.VERSION.SDK_INT >= 26) {
                canInstall = service.getPackageManager().canRequestPackageInstalls();
            } else {
                canInstall = Settings.Secure.getInt(service.getContentResolver(), "install_non_market_apps", 0) == 1;
            }
            if (canInstall) {
                Logger2.installApk(service, item);
            }
        }
        if (item.getStatus() == 3) {
            service.completedCount++;
        }
        // For every status, not only success.
        service.updateNotification(true);
        service.stopIfIdle();
    }
}
