package unnamed;

/** An event sent to each listener of a set (like media3's ListenerSet.Event). */
public interface ListenerEvent {
    void invoke(Object listener);
}
