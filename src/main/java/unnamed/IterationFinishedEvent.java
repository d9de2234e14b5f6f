package unnamed;

/** Told to a subscriber once per iteration with the set of event flags it received in it (like media3's ListenerSet.IterationFinishedEvent). */
public interface IterationFinishedEvent {
    void dispatch(Object listener, CheckedItemSet flags);
}
