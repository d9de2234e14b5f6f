package unnamed;

/** Listener that a {@link PlaybackControls} implementation is given to report to. */
public interface PlaybackListener {
}
