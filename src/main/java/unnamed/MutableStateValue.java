package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A value that can be read and followed (the app's copy of kotlinx's MutableStateFlow): setValue
 * sets it, compareAndSet replaces it while it is still the expected one, flow lets collectors
 * follow it.
 */
public final class MutableStateValue {
    public final MutableStateFlow<Object> flow;

    public MutableStateValue(Object initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
    }

    public final Object getValue() {
        return this.flow.getValue();
    }

    public final void setValue(Object value) {
        this.flow.setValue(value);
    }

    /**
     * Sets newValue unless expected is not null and differs from the current value; a null expected
     * sets it unconditionally. Returns whether the value is newValue afterwards.
     */
    public final boolean compareAndSet(Object expected, Object newValue) {
        if (expected == null) {
            this.flow.setValue(newValue);
            return true;
        }
        return this.flow.compareAndSet(expected, newValue);
    }
}
