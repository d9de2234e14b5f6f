package unnamed;

/**
 * Signals an error raised while muxing.
 */
public final class MuxerException extends Exception {
    static {
        // Registers the "media3.muxer" module name.
        ModuleRegistry.register("media3.muxer");
    }

    /**
     * Creates an instance.
     *
     * @param message The detail message for this exception.
     * @param cause   The cause of this exception.
     */
    public MuxerException(String message, Throwable cause) {
        // Both the message and the cause are kept, and the cause may be null.
        super(message, cause);
    }
}
