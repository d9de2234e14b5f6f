package unnamed;

/** Passes each value on to the downstream collector with offset added. */
public final class OffsetValueCollector implements ValueCollector {
    public final ValueCollector downstream;
    public final long offset;

    public OffsetValueCollector(ValueCollector downstream, long offset) {
        this.downstream = downstream;
        this.offset = offset;
    }

    @Override
    public Object emit(Object value, SuspendContinuation continuation) {
        return downstream.emit((Long) value + offset, continuation);
    }
}
