package unnamed;

/**
 * Forwards the media source events of one source to its outer list's dispatcher (like media3's
 * MediaSourceList.ForwardingEventListener); id is the source the events come from.
 */
public final class DispatchOwner {
    public final Outer outer;
    public final Object id;

    public DispatchOwner(Outer outer, Object id) {
        this.outer = outer;
        this.id = id;
    }

    /** The list of sources whose events all go to one dispatcher. */
    public static final class Outer {
        public final MessageQueue dispatcher;

        public Outer(MessageQueue dispatcher) {
            this.dispatcher = dispatcher;
        }
    }
}
