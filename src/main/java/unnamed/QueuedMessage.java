package unnamed;

/**
 * A message for a player component, delivered on a chosen thread; senders can wait until it has
 * been processed.
 */
public final class QueuedMessage {
    /** Receives delivered messages. */
    public interface Target {
        void deliver(int type, Object payload) throws PlayerError;
    }

    public final Target target;
    public int type;
    public Object payload;
    public boolean isDelivered;
    public boolean isProcessed;

    public QueuedMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    /** Marks the message processed and wakes the threads waiting for it. */
    public synchronized void markAsProcessed(boolean delivered) {
        isDelivered |= delivered;
        isProcessed = true;
        notifyAll();
    }

    /** Waits until the message is processed; returns whether it was delivered. */
    public synchronized boolean blockUntilDelivered() throws InterruptedException {
        while (!isProcessed) {
            wait();
        }
        return isDelivered;
    }
}
