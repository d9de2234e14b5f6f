package unnamed;

/** The current tab as the player's site options see it: its address and the host key its per-site settings are stored under ("" when it has none). */
public final class TabState {
    public final String url;
    public final String host;

    public TabState(String url, String host) {
        this.url = url;
        this.host = host;
    }

    /** The state of a tab showing url; the host is the address's host, or "" when it has none. */
    public static TabState of(String url) {
        String host = url != null ? android.net.Uri.parse(url).getHost() : null;
        return new TabState(url, host != null ? host : "");
    }
}
