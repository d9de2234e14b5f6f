package unnamed;

/** Thrown when the DRM scheme of the content is not supported (like media3's UnsupportedDrmException, reason 1). */
public final class z12 extends Exception {
    /** Reason 1: the scheme is unsupported. */
    public final int reason;

    public z12() {
        this.reason = 1;
    }
}
