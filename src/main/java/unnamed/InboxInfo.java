package unnamed;

import java.util.List;

/**
 * What a send session publishes for its inbox: the device name, the local server addresses
 * (host:port, published under "lan"), the key senders present to the local server, and when the
 * info expires (ms, server time).
 */
public final class InboxInfo {
    public final String name;
    public final List<String> languages;
    public final String key;
    public final long expiry;

    public InboxInfo(String name, List<String> languages, String key, long expiry) {
        this.name = name;
        this.languages = languages;
        this.key = key;
        this.expiry = expiry;
    }

    @Override
    public String toString() {
        return "InboxInfo(name=" + this.name + ", lan=" + this.languages + ", exp=" + this.expiry + ")";
    }
}
