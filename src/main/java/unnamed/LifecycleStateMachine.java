package unnamed;

/** A LifecycleTracker that also keeps the current state reached through the dispatched events. */
public class LifecycleStateMachine extends LifecycleTracker {
    // Index into CREATED..RESUMED: 0 initialized, 1 created, 2 started, 3 resumed, -1 destroyed.
    public int state;

    public LifecycleStateMachine(LifecycleSource source) {
        super(source);
    }

    /** Moves to the state the event leads to, then hands the event to the listeners. */
    public void dispatchEvent(LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                this.state = 1;
                break;
            case ON_START:
            case ON_PAUSE:
                this.state = 2;
                break;
            case ON_RESUME:
                this.state = 3;
                break;
            case ON_DESTROY:
                this.state = -1;
                break;
            default:
                throw new IllegalArgumentException(event + " has no target state");
        }
        handleEvent(event);
    }
}
