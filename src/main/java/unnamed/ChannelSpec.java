package unnamed;

/** A home-screen channel the app publishes, known to the TV provider by its internal provider id. */
public final class ChannelSpec {
    public final String providerId;

    public ChannelSpec(String providerId) {
        this.providerId = providerId;
    }
}
