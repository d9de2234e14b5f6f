package unnamed;

/** Receives every lifecycle event of a source. */
public interface LifecycleEventListener {
    void onLifecycleEvent(LifecycleSource source, LifecycleEvent event);
}
