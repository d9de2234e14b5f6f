package unnamed;

/** State shared by the collectors of one flow: the last value passed on. */
public final class CollectorState {
    public Object lastValue;
}
