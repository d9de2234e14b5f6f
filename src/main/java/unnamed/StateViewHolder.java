package unnamed;

/**
 * Holds a view state and the last state taken from it; kept once per class by InstanceCache or made
 * by MainComponent.
 */
public class StateViewHolder extends CachedInstance {
    public final StateView stateView = new StateView();
    /** The last state taken, null before the first. */
    public Object state;

    public void onStateViewChanged(Object state) {
        this.state = state;
    }
}
