package unnamed;

import kotlin.Lazy;

/** What the local send server serves besides its API: the send page and its script, loaded on first use. */
public final class ServerConfig {
    public final Pages pages;

    public ServerConfig(Pages pages) {
        this.pages = pages;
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
