package unnamed;

/**
 * How a media source handles load errors (like media3's DefaultLoadErrorHandlingPolicy). The app's class also
 * stands for other small builders of a media entry, told apart by kind (20: the DRM settings builder, which
 * UriMediaSource makes and drops).
 */
public final class LoadErrorPolicy {
    public final byte kind;

    public LoadErrorPolicy(byte kind) {
        this.kind = kind;
    }
}
