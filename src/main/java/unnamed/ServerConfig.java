package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * What the local send server serves besides its API, the send page and its script, loaded on first use;
 * and where it shows what it receives (notices, an AssetIndex of kind 4).
 */
public final class ServerConfig {
    public final Pages pages;
    public final AssetIndex notices;

    public ServerConfig(Pages pages, AssetIndex notices) {
        this.pages = pages;
        this.notices = notices;
    }

    /** The page and script in the app's assets (send/index.html, send/send.js); what is received goes to shown. */
    public static ServerConfig fromAssets(Context context, StringCallback shown) {
        Context app = context.getApplicationContext();
        return new ServerConfig(new Pages(LazyKt.lazy(() -> read(app, "send/index.html")),
                LazyKt.lazy(() -> read(app, "send/send.js"))), AssetIndex.notices(app, shown));
    }

    private static byte[] read(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return CloseUtils.readBytes(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The bytes of the page (index, served for / and /index.html) and of its script (send, for /send.js). */
    public static final class Pages {
        public final Lazy<byte[]> index;
        public final Lazy<byte[]> send;

        public Pages(Lazy<byte[]> index, Lazy<byte[]> send) {
            this.index = index;
            this.send = send;
        }
    }
}
