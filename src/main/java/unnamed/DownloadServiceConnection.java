package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;

/** The binding of a DownloadServiceClient: hands it the service messenger and sends what was queued. */
public final class DownloadServiceConnection implements ServiceConnection {
    public final DownloadServiceClient client;

    public DownloadServiceConnection(DownloadServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.service = new Messenger(binder);
        // Sent in queue order; a failing send queues the message again and clears the messenger.
        ArrayList queued = new ArrayList(client.pendingMessages);
        client.pendingMessages.clear();
        for (Object message : queued) {
            client.send((Message) message);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
    }
}
