package unnamed;

import java.util.ArrayDeque;

/** Pool of bitmap output entries of an image decoder; released entries are cleared and kept for reuse. */
public final class BitmapBufferPool {
    public final Object lock = new Object();
    public final ArrayDeque<PooledBitmapEntry> available = new ArrayDeque<>();

    /** Takes an entry back: it is reset and can be handed out again. */
    public final void release(PooledBitmapEntry entry) {
        synchronized (this.lock) {
            entry.reset();
            this.available.addLast(entry);
        }
    }
}
