package unnamed;

/**
 * Ring buffer of a shared flow: values and queued emitters between sequence head and
 * head + bufferSize + queueSize. Guarded by its own monitor.
 */
public class SlotRing {
    /** Slots; the length is a power of two and the slot of sequence s is s & (length - 1). */
    public Object[] slots;
    /** Sequence of the oldest slot in use. */
    public long head;
    /** Number of buffered values after head. */
    public int bufferSize;
    /** Number of queued emitters after the buffered values. */
    public int queueSize;

    public SlotRing(int capacity) {
        int size = Integer.highestOneBit(Math.max(2, capacity) - 1) << 1;
        this.slots = new Object[size];
    }

    public final synchronized long getHead() {
        return head;
    }

    /** Stores item after the last used slot, doubling the ring when it is full. */
    public final synchronized void add(Object item) {
        int total = bufferSize + queueSize;
        if (total >= slots.length) {
            Object[] grown = new Object[slots.length * 2];
            for (int i = 0; i < total; i++) {
                BufferSlots.setSlot(grown, head + i, BufferSlots.getSlot(slots, head + i));
            }
            slots = grown;
        }
        BufferSlots.setSlot(slots, head + total, item);
        queueSize++;
    }

    /** Drops emptied slots from the end of the queue, so cancelled emitters take no room. */
    public final synchronized void trimHead() {
        while (queueSize > 0 && BufferSlots.getSlot(slots, head + bufferSize + queueSize - 1) == BufferSlots.EMPTY_MARKER) {
            queueSize--;
            BufferSlots.setSlot(slots, head + bufferSize + queueSize, null);
        }
    }
}
