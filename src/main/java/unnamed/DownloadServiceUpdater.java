package unnamed;

import com.sylador.tvwebbrowser.service.downloads.DownloadService;

/**
 * Posted by a worker to the DownloadService's main-thread handler after its progress moved
 * (kind 1): the service refreshes its notification.
 */
public final class DownloadServiceUpdater implements Runnable {
    public final DownloadService service;
    public final byte kind;

    public DownloadServiceUpdater(DownloadService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        service.updateNotification(false);
    }
}
