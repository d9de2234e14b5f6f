package unnamed;

/** The audio renderer side of playback: it notes position changes and reports them through its callbacks. */
public final class PlayerFragment {
    public final Callbacks callbacks;
    /** Set when the output position has moved since the renderer last read it. */
    public boolean positionChanged;

    public PlayerFragment(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
