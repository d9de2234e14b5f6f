package unnamed;

/** Handles events that were queued for it and delivered later by a posted SwitchRunnable (kind 12). */
public interface EventReceiver {
    void handleEvent(QueuedEvent event);
}
