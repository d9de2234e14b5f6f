package unnamed;

/** The host the site panel's filters are switched for. */
public final class FilterHost {
    public final String host;

    public FilterHost(String host) {
        this.host = host;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FilterHost && ((FilterHost) other).host.equals(this.host);
    }

    @Override
    public int hashCode() {
        return this.host.hashCode();
    }
}
