package unnamed;

/** The timeline that a {@link PositionInfo} snapshot was taken in. */
public interface TimelineState {
}
