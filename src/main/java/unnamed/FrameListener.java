package unnamed;

/** Listener that a {@link VideoRenderer} reports its frame events to. */
public interface FrameListener {
}
