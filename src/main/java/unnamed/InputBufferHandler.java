package unnamed;

/** Handler of an input frame that a {@link VideoRenderer} has queued. */
public interface InputBufferHandler {
}
