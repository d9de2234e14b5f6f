package unnamed;

import java.util.Arrays;

/**
 * Helpers for the open hash table of a HashedMap. The table maps a bucket to the 1-based index of
 * the first entry in its chain (0 is empty); each entry word keeps the high bits of its hash above
 * the mask and the 1-based index of the next entry of the chain below it.
 */
public final class HashingUtil {
    public static final int UNSET = 0;
    /** Low bits of HashedMap.modStamp hold the log2 of the table size. */
    public static final int HASH_TABLE_BITS_MAX_BITS = 5;
    public static final int MODIFICATION_COUNT_INCREMENT = 1 << HASH_TABLE_BITS_MAX_BITS;
    public static final int HASH_TABLE_BITS_MASK = (1 << HASH_TABLE_BITS_MAX_BITS) - 1;
    public static final int MAX_SIZE = (1 << 30) - 1;
    public static final int DEFAULT_SIZE = 3;
    private static final int MIN_HASH_TABLE_SIZE = 4;
    private static final int BYTE_MAX_SIZE = 1 << 8;
    private static final int BYTE_MASK = (1 << 8) - 1;
    private static final int SHORT_MAX_SIZE = 1 << 16;
    private static final int SHORT_MASK = (1 << 16) - 1;
    private static final int MAX_TABLE_SIZE = 1 << 30;

    private HashingUtil() {
    }

    /** Spreads the bits of a hash code so that close codes land in different buckets. */
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    public static int smearedHash(Object key) {
        return smear(key == null ? 0 : key.hashCode());
    }

    /** Number of buckets for expectedSize entries: a power of two, at least 4. */
    public static int tableSize(int expectedSize) {
        int expected = Math.max(expectedSize + 1, 2);
        int size = Integer.highestOneBit(expected);
        if (expected > size) {
            size <<= 1;
            if (size <= 0) {
                size = MAX_TABLE_SIZE;
            }
        }
        return Math.max(MIN_HASH_TABLE_SIZE, size);
    }

    /** The smallest array type that can hold indexes up to buckets. */
    public static Object createTable(int buckets) {
        if (buckets <= BYTE_MAX_SIZE) {
            return new byte[buckets];
        } else if (buckets <= SHORT_MAX_SIZE) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    public static void tableClear(Object table) {
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
    }

    public static int tableGet(Object table, int index) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & BYTE_MASK;
        } else if (table instanceof short[]) {
            return ((short[]) table)[index] & SHORT_MASK;
        }
        return ((int[]) table)[index];
    }

    public static void tableSet(Object table, int index, int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }

    /** Grows small tables by four and larger ones by two. */
    public static int newCapacity(int mask) {
        return (mask < 32 ? 4 : 2) * (mask + 1);
    }

    public static int getHashPrefix(int value, int mask) {
        return value & ~mask;
    }

    public static int getNext(int entry, int mask) {
        return entry & mask;
    }

    public static int maskCombine(int prefix, int suffix, int mask) {
        return (prefix & ~mask) | (suffix & mask);
    }

    /**
     * Unlinks the entry for key (and value, when values is not null) from its chain and returns
     * its index, or -1 when there is none. The entry arrays themselves are left as they are.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = smearedHash(key);
        int tableIndex = hash & mask;
        int next = tableGet(table, tableIndex);
        if (next == UNSET) {
            return -1;
        }
        int hashPrefix = getHashPrefix(hash, mask);
        int lastEntryIndex = -1;
        do {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            if (getHashPrefix(entry, mask) == hashPrefix
                    && CommonUtils.equal(key, keys[entryIndex])
                    && (values == null || CommonUtils.equal(value, values[entryIndex]))) {
                int newNext = getNext(entry, mask);
                if (lastEntryIndex == -1) {
                    tableSet(table, tableIndex, newNext);
                } else {
                    entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask);
                }
                return entryIndex;
            }
            lastEntryIndex = entryIndex;
            next = getNext(entry, mask);
        } while (next != UNSET);
        return -1;
    }
}
