package unnamed;

/** An event queued for an EventReceiver: its type and the data that goes with it. */
public final class QueuedEvent {
    public final int type;
    public final Object data;

    public QueuedEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
