package unnamed;

import java.util.ArrayDeque;

/** Bounded queue: holds up to capacity items. */
public final class FixedQueue {
    public final int capacity;
    public final ArrayDeque<Object> items;

    public FixedQueue(int capacity) {
        this.capacity = capacity;
        this.items = new ArrayDeque<>(capacity);
    }
}
