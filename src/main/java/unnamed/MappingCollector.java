package unnamed;

import kotlin.jvm.functions.Function1;

/** Passes each value through transform to the downstream collector, keeping the result in state. */
public final class MappingCollector implements ValueCollector {
    public final ValueCollector downstream;
    public final CollectorState state;
    public final Function1<Object, Object> transform;

    public MappingCollector(ValueCollector downstream, CollectorState state, Function1<Object, Object> transform) {
        this.downstream = downstream;
        this.state = state;
        this.transform = transform;
    }

    @Override
    public Object emit(Object value, SuspendContinuation continuation) {
        Object mapped = transform.invoke(value);
        state.lastValue = mapped;
        return downstream.emit(mapped, continuation);
    }
}
