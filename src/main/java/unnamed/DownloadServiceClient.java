package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.sylador.tvwebbrowser.service.downloads.DownloadService;

import java.util.ArrayList;

/**
 * Binds to the {@link DownloadService} on demand and queues messages while no service
 * messenger is available.
 */
public final class DownloadServiceClient {
    public final Context context;
    public Messenger service;
    public boolean bound;
    public final ArrayList pendingMessages;
    public final ArrayList pendingRequests;
    public int refCount;
    public final DownloadServiceConnection connection;

    public DownloadServiceClient(Context context) {
        this.context = context;
        this.pendingMessages = new ArrayList();
        this.pendingRequests = new ArrayList();
        this.connection = new DownloadServiceConnection(this);
    }

    public final void bind() {
        // A failed bindService leaves bound false, so the next call tries again.
        if (bound) return;
        bound = context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** Messages are queued and a binding is requested while the service messenger is missing. */
    public final void send(Message message) {
        if (service == null) {
            pendingMessages.add(message);
            bind();
            return;
        }
        try {
            service.send(message);
        } catch (RemoteException e) {
            Log.e("DownloadServiceClient", "The download service is gone", e);
            // After a failure the message stays queued and the messenger is cleared, so later
            // sends queue as well. bound stays true, so bind() does not rebind.
            service = null;
            pendingMessages.add(message);
        }
    }

    /** Releases the service binding once no references are held and nothing is pending. */
    public final void unbindIfIdle() {
        if (!bound) return;
        if (refCount > 0) return;
        if (!pendingMessages.isEmpty()) return;
        if (!pendingRequests.isEmpty()) return;
        context.unbindService(connection);
        bound = false;
        // Cleared together with bound so a later send queues and binds again.
        service = null;
    }
}
