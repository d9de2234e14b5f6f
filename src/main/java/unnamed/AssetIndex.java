package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A small record of related values, one shape per kind chosen by the constructor:
 * 0 (two values) a loaded font with its parsed index, 1 (three values) a relayed proxy connection
 * (server, client socket, target socket), 2 (four values) the player's track labels, 3 (a view and
 * four children) the snackbar's views, 4 (two values) where the send server's notices go: the context
 * (source) whose strings they use and the StringCallback (decoder) that shows them. Every kind also exposes its values as first..fourth.
 */
public final class AssetIndex {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    // kind 0: the font
    public final Object typeface;
    public final Object metadata;

    // kind 2: labels of the player's track menu
    public final Object autoLabel;
    public final Object offLabel;
    public final Object captionsLabel;
    public final Object trackNameFactory;

    // kind 3: snackbar views
    public final Object root;
    public final Object btnAction;
    public final Object ivIcon;
    public final Object tvCaption;
    public final Object tvTitle;

    // kind 4: the send server's notices
    public final Object source;
    public final Object decoder;
    private boolean closed;

    public AssetIndex(Object typeface, Object metadata) {
        this((byte) 0, typeface, metadata, null, null, null);
    }

    public AssetIndex(Object server, Object client, Object target) {
        this((byte) 1, server, client, target, null, null);
    }

    public AssetIndex(Object autoLabel, Object offLabel, Object captionsLabel, Object trackNameFactory) {
        this((byte) 2, autoLabel, offLabel, captionsLabel, trackNameFactory, null);
    }

    public AssetIndex(Object root, Object btnAction, Object ivIcon, Object tvCaption, Object tvTitle) {
        this((byte) 3, btnAction, ivIcon, tvCaption, tvTitle, root);
    }

    /** Kind 4: the send server's notices are strings of context, shown by callback. */
    public static AssetIndex notices(Object context, StringCallback callback) {
        return new AssetIndex((byte) 4, context, callback, null, null, null);
    }

    private AssetIndex(byte kind, Object a, Object b, Object c, Object d, Object root) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
        this.typeface = kind == 0 ? a : null;
        this.metadata = kind == 0 ? b : null;
        this.autoLabel = kind == 2 ? a : null;
        this.offLabel = kind == 2 ? b : null;
        this.captionsLabel = kind == 2 ? c : null;
        this.trackNameFactory = kind == 2 ? d : null;
        this.root = root;
        this.source = kind == 4 ? a : null;
        this.decoder = kind == 4 ? b : null;
        this.btnAction = kind == 3 ? a : null;
        this.ivIcon = kind == 3 ? b : null;
        this.tvCaption = kind == 3 ? c : null;
        this.tvTitle = kind == 3 ? d : null;
    }

    /**
     * Kind 1: copies from the client's input to the target until either side ends, then closes
     * both sockets.
     */
    public final void relay(InputStream from, Socket to) throws IOException {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = from.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } finally {
            close();
        }
    }

    /** Kind 1: closes the client and target sockets, once; errors while closing are ignored. */
    public final void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        closeQuietly((Socket) second);
        closeQuietly((Socket) third);
    }

    private static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
