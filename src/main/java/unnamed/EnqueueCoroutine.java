package unnamed;

import android.net.Uri;

import com.sylador.tvwebbrowser.service.downloads.DownloadService;

/**
 * Starts the stored download id over HTTP (a stream row from its manifest) for the enqueue command (what 4, see MessageHandler):
 * the stream enqueue with no stream to read and nothing to install.
 */
public final class EnqueueCoroutine extends EnqueueStreamCoroutine {
    public EnqueueCoroutine(DownloadService service, long id, String cookies, String referer, Uri folder, FlowHandle handle, Continuation completion) {
        super(service, id, cookies, referer, false, null, folder, handle, completion);
    }
}
