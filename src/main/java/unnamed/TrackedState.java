package unnamed;

/** A frame's media state with the sequence number at which it became active (0 while paused) and its update's sequence number. */
public final class TrackedState {
    public final MediaState state;
    public final long activationId;
    public final long seq;

    public TrackedState(MediaState state, long activationId, long seq) {
        this.state = state;
        this.activationId = activationId;
        this.seq = seq;
    }
}
