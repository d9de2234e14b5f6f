package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A view's state as a flow; its holder is told each state it takes (ActivityActionTask). */
public final class StateView {
    /** The current state; null until the first one is set. */
    public final MutableStateFlow<Object> stateFlow = StateFlowKt.MutableStateFlow(null);
}
