package unnamed;

/** Thrown when a {@link VideoRenderer} fails to render frames. */
public final class RendererException extends Exception {
    public RendererException(Throwable cause) {
        super(cause);
    }
}
