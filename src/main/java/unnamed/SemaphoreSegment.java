package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceArray;

/** One segment of a semaphore's waiter queue: SEGMENT_SIZE slots for suspended acquirers, linked back to the previous segment. */
public final class SemaphoreSegment {
    public final long id;
    public volatile SemaphoreSegment prev;
    /** Cleaned slot count in the low bits, pointer count from bit 16 up. */
    public final AtomicInteger cleanedAndPointers;
    public final AtomicReferenceArray acquirers = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.cleanedAndPointers = new AtomicInteger(pointers << 16);
    }
}
