package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Relay work on the executor, chosen by kind. Kind 3 copies what the target socket (remote) sends
 * to the client of the session; when either side ends, the session closes both sockets.
 */
public final class RelayTask implements Runnable {
    public final AssetIndex session;
    public final FilterAdapter remote;
    public final Socket client;
    public final byte kind;

    public RelayTask(AssetIndex session, FilterAdapter remote, Socket client, byte kind) {
        this.session = session;
        this.remote = remote;
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                try {
                    session.relay(((Socket) remote.element).getInputStream(), client);
                } catch (IOException e) {
                    session.close();
                }
                break;
            default:
                Preconditions.fail();
                break;
        }
    }
}
