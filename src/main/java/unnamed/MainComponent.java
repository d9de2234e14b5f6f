package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * The main screen's states (MainActivity.mainComponent()): its own view state, the browser's view
 * state, and the session's events (the repository's events, which the activity handles).
 */
public final class MainComponent extends StateViewHolder {
    public final StateViewHolder browserState = new StateViewHolder();
    public final Flow<Object> sessionFlow;

    public MainComponent(Flow<Object> sessionFlow) {
        this.sessionFlow = sessionFlow;
    }
}
