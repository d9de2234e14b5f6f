package unnamed;

import android.os.Message;

import java.util.ArrayList;

/** Wrapper of an android.os.Message that is reused through a small pool after recycle(). */
public final class PooledMessage {
    private static final int MAX_POOL_SIZE = 50;
    private static final ArrayList<PooledMessage> pool = new ArrayList<>(MAX_POOL_SIZE);

    public Message message;

    private PooledMessage() {
    }

    /** A pooled wrapper, or a new one when the pool is empty, holding message. */
    public static PooledMessage obtain(Message message) {
        PooledMessage pooled;
        synchronized (pool) {
            pooled = pool.isEmpty() ? new PooledMessage() : pool.remove(pool.size() - 1);
        }
        pooled.message = message;
        return pooled;
    }

    /** Sends the message to its handler and returns this wrapper to the pool. */
    public void sendToTarget() {
        Message m = message;
        m.getClass();
        m.sendToTarget();
        recycle();
    }

    /** Drops the message and returns this wrapper to the pool. */
    public void recycle() {
        message = null;
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE) {
                pool.add(this);
            }
        }
    }
}
