package unnamed;

/** Open-addressing hash map storage (metadata, keys, values) sized from an initial capacity. */
public final class HashSeed {
    // Metadata byte for an empty slot, repeated over a whole group, and the end-of-table sentinel.
    public static final long ALL_EMPTY = 0x8080808080808080L;
    public static final long SENTINEL = 0xFFL;
    public static final int GROUP_WIDTH = 8;

    public long[] metadata;
    public Object[] keys;
    public Object[] values;
    public int capacity;
    public int size;
    public int growthLimit;

    public HashSeed(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Capacity must be a positive value.");
        }
        initializeStorage(unloadedCapacity(initialCapacity));
    }

    /** Smallest capacity that holds the given number of entries below the load factor of 7/8. */
    public static int unloadedCapacity(int count) {
        if (count == 7) {
            return 8;
        }
        return count + (count - 1) / 7;
    }

    public static int loadedCapacity(int capacity) {
        if (capacity == 7) {
            return 6;
        }
        return capacity - capacity / 8;
    }

    /** Rounds up to the next 2^n - 1. */
    public static int normalizeCapacity(int n) {
        return n > 0 ? -1 >>> Integer.numberOfLeadingZeros(n) : 0;
    }

    private void initializeStorage(int initialCapacity) {
        int newCapacity = initialCapacity > 0 ? Math.max(7, normalizeCapacity(initialCapacity)) : 0;
        this.capacity = newCapacity;
        initializeMetadata(newCapacity);
        this.keys = new Object[newCapacity];
        this.values = new Object[newCapacity];
    }

    private void initializeMetadata(int capacity) {
        long[] data;
        if (capacity == 0) {
            data = HashConstants.SEEDS;
        } else {
            // One metadata byte per slot, plus a sentinel and a cloned first group.
            int length = ((capacity + 1 + GROUP_WIDTH - 1) + 7 & ~7) >> 3;
            data = new long[length];
            java.util.Arrays.fill(data, ALL_EMPTY);
            int index = capacity >> 3;
            int shift = (capacity & 7) << 3;
            data[index] = (data[index] & ~(0xFFL << shift)) | (SENTINEL << shift);
        }
        this.metadata = data;
        this.growthLimit = loadedCapacity(this.capacity) - this.size;
    }
}
