package unnamed;

/** Holds a count that a posted DispatchRunnable decrements. */
public final class CounterHolder {
    public int count;
}
