package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.CookieManager;

import com.sylador.tvwebbrowser.TVBro;
import com.sylador.tvwebbrowser.service.downloads.DownloadService;

/**
 * Starts the stored download id for the stream enqueue command (what 1, see MessageHandler): its
 * bytes come from stream when the client sent one, else over HTTP; install marks the file to be
 * installed when done.
 */
public class EnqueueStreamCoroutine extends CoroutineImpl {
    public final DownloadService service;
    public final long id;
    public final String cookies;
    public final String referer;
    public final boolean install;
    public final ParcelFileDescriptor stream;
    public final Uri folder;
    public final FlowHandle handle;
    public int label;

    public EnqueueStreamCoroutine(DownloadService service, long id, String cookies, String referer, boolean install,
            ParcelFileDescriptor stream, Uri folder, FlowHandle handle, Continuation completion) {
        super(2, completion);
        this.service = service;
        this.id = id;
        this.cookies = cookies;
        this.referer = referer;
        this.install = install;
        this.stream = stream;
        this.folder = folder;
        this.handle = handle;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new EnqueueStreamCoroutine(service, id, cookies, referer, install, stream, folder, handle, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                CommonHelpers.throwOnFailure(result);
                label = 1;
                result = ((TVBro) service.getApplication()).database.downloadsDao().get(id, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                CommonHelpers.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        DownloadItem item = (DownloadItem) result;
        if (item != null && install) {
            item.setOperationAfterDownload(DownloadOperation.INSTALL);
        }
        ObjectWrapper serviceRef = new ObjectWrapper(service);
        // A stream can be read only once, so it cannot resume.
        // A row with a stream spec is a detected video saved from its manifest.
        DownloadWorker worker = stream != null ? new StreamFetcher(item, serviceRef, folder, stream)
                : item != null && item.getStreamSpec() != null ? new StreamDownloader(item, serviceRef, folder)
                : new HttpFetcher(item, serviceRef, folder, true, handle);
        start(service, id, item, cookies, referer, worker);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Runs worker for item (null when the id is not stored) unless the download was cancelled or
     * is already running, then counts the enqueue command as done.
     */
    static void start(DownloadService service, long id, DownloadItem item, String cookies, String referer, DownloadWorker worker) {
        service.startCount--;
        if (item != null && !service.pendingResumeIds.contains(id) && !service.activeDownloads.containsKey(id)) {
            if (referer != null) {
                item.setReferer(referer);
            }
            // The page's cookies go to the cookie store, which the download's requests read.
            if (cookies != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String cookie : cookies.split(";")) {
                    cookieManager.setCookie(item.getUrl(), cookie.trim());
                }
            }
            item.setStatus(1);
            item.setError(null);
            service.activeDownloads.put(id, worker);
            service.executor.execute(worker);
        }
        service.updateNotification(true);
        service.stopIfIdle();
    }
}
