package unnamed;

/**
 * Audio output that plays one request at a time. focusRestorer holds, as its target, the
 * {@link PlayerFragment} told about position changes; it is null while no one listens.
 */
public final class PlaybackHost {
    public PlaybackRequest activeRequest;
    public FocusRestorer focusRestorer;
}
