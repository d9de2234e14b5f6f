package unnamed;

import com.sylador.tvwebbrowser.service.downloads.DownloadService;

/**
 * Work the DownloadService launches in its scope, chosen by kind. Kind 5 runs after a download
 * completed: the notification is refreshed at once with the new count of finished downloads, and the TV home
 * screen's rows are synced.
 */
public final class DownloadServiceTask extends CoroutineImpl {
    public final DownloadService service;
    public final byte kind;

    public DownloadServiceTask(DownloadService service, Continuation completion, byte kind) {
        super(2, completion);
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new DownloadServiceTask(this.service, completion, this.kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        switch (this.kind) {
            case 5:
                this.service.updateNotification(true);
                // The TV home screen's downloads row gets the finished download.
                ChannelPublisher.launchSync(this.service);
                return kotlin.Unit.INSTANCE;
            default:
                Preconditions.fail();
                return kotlin.Unit.INSTANCE;
        }
    }
}
