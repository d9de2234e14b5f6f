package unnamed;

/**
 * One listener of a SubscriptionHub (like media3's ListenerSet.ListenerHolder): it collects the
 * flags of the events it receives until the hub's iteration finishes.
 */
public final class Subscriber {
    public final Object listener;
    /** Collects the event flags of the current iteration. */
    public DownloadStatusFormatter builder = new DownloadStatusFormatter();
    /** Set when an event reached the listener since the last finished iteration. */
    public boolean pending;
    /** A released subscriber gets nothing more. */
    public boolean released;

    public Subscriber(Object listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Subscriber && this.listener.equals(((Subscriber) other).listener));
    }

    @Override
    public int hashCode() {
        return this.listener.hashCode();
    }
}
