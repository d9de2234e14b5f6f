package unnamed;

/** One edge anchor of a layout widget: its margin and the solver variable of its position. */
public final class HReference {
    public int margin;
    public TrackRef.Variable solverVariable;
}
