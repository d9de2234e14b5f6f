/*
 * Holds parallel timestamp and flag arrays of one fixed capacity, two separate reentrant locks,
 * and volatile closing and released flags that are visible across threads.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class SampleBuffer {
    public final long[] timestamps;
    public final boolean[] flags;
    public final ReentrantLock lock = new ReentrantLock();
    public final ReentrantLock writeLock;
    public volatile boolean closing;
    public volatile boolean released;

    public SampleBuffer(int capacity) {
        this.timestamps = new long[capacity];
        this.flags = new boolean[capacity];
        this.writeLock = new ReentrantLock();
    }
}
