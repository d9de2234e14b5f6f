package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Insertion-ordered hash map kept in flat arrays: keys, values and entries (hash bits plus chain
 * link) are dense by index, and table holds the bucket heads (see HashingUtil). modStamp keeps the
 * table size bits in its low bits and counts modifications above them. When a bucket chain grows
 * too long, table is replaced by a LinkedHashMap delegate that takes over all operations.
 */
public final class HashedMap extends AbstractMap {
    /** Returned by removeKey when the key was not present. */
    public static final Object NOT_FOUND = new Object();
    private static final int MAX_HASH_BUCKET_LENGTH = 9;

    public Object table;
    public int[] entries;
    public Object[] keys;
    public Object[] values;
    public int modStamp;
    public int entryCount;
    private Set keySetView;
    private Set entrySetView;
    private Collection valuesView;

    public HashedMap() {
        this(HashingUtil.DEFAULT_SIZE);
    }

    public HashedMap(int expectedSize) {
        this.modStamp = Math.max(1, Math.min(HashingUtil.MAX_SIZE, expectedSize));
    }

    /** Arrays are allocated on the first put; until then the map is empty. */
    public final boolean needsAllocArrays() {
        return this.table == null;
    }

    private int allocArrays() {
        // Before allocation modStamp holds the expected size.
        int expectedSize = this.modStamp;
        int buckets = HashingUtil.tableSize(expectedSize);
        this.table = HashingUtil.createTable(buckets);
        setHashTableMask(buckets - 1);
        this.entries = new int[expectedSize];
        this.keys = new Object[expectedSize];
        this.values = new Object[expectedSize];
        return expectedSize;
    }

    public final Map delegateOrNull() {
        Object table = this.table;
        return table instanceof Map ? (Map) table : null;
    }

    private Map convertToDelegate() {
        Map delegate = new LinkedHashMap(hashTableMask() + 1, 1.0f);
        for (int i = firstEntryIndex(); i >= 0; i = getSuccessor(i)) {
            delegate.put(this.keys[i], this.values[i]);
        }
        this.table = delegate;
        this.entries = null;
        this.keys = null;
        this.values = null;
        incrementModCount();
        return delegate;
    }

    private void setHashTableMask(int mask) {
        int hashTableBits = Integer.SIZE - Integer.numberOfLeadingZeros(mask);
        this.modStamp = HashingUtil.maskCombine(this.modStamp, hashTableBits, HashingUtil.HASH_TABLE_BITS_MASK);
    }

    public final int hashTableMask() {
        return (1 << (this.modStamp & HashingUtil.HASH_TABLE_BITS_MASK)) - 1;
    }

    private void incrementModCount() {
        this.modStamp += HashingUtil.MODIFICATION_COUNT_INCREMENT;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (needsAllocArrays()) {
            allocArrays();
        }
        Map delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int[] entries = this.entries;
        Object[] keys = this.keys;
        Object[] values = this.values;
        int newEntryIndex = this.entryCount;
        int newSize = newEntryIndex + 1;
        int hash = HashingUtil.smearedHash(key);
        int mask = hashTableMask();
        int tableIndex = hash & mask;
        int next = HashingUtil.tableGet(this.table, tableIndex);
        if (next == HashingUtil.UNSET) {
            if (newSize > mask) {
                mask = resizeTable(mask, HashingUtil.newCapacity(mask), hash, newEntryIndex);
            } else {
                HashingUtil.tableSet(this.table, tableIndex, newEntryIndex + 1);
            }
        } else {
            int entryIndex;
            int entry;
            int hashPrefix = HashingUtil.getHashPrefix(hash, mask);
            int bucketLength = 0;
            do {
                entryIndex = next - 1;
                entry = entries[entryIndex];
                if (HashingUtil.getHashPrefix(entry, mask) == hashPrefix && CommonUtils.equal(key, keys[entryIndex])) {
                    Object oldValue = values[entryIndex];
                    values[entryIndex] = value;
                    return oldValue;
                }
                next = HashingUtil.getNext(entry, mask);
                bucketLength++;
            } while (next != HashingUtil.UNSET);
            if (bucketLength >= MAX_HASH_BUCKET_LENGTH) {
                return convertToDelegate().put(key, value);
            }
            if (newSize > mask) {
                mask = resizeTable(mask, HashingUtil.newCapacity(mask), hash, newEntryIndex);
            } else {
                entries[entryIndex] = HashingUtil.maskCombine(entry, newEntryIndex + 1, mask);
            }
        }
        resizeMeMaybe(newSize);
        this.entries[newEntryIndex] = HashingUtil.maskCombine(hash, HashingUtil.UNSET, mask);
        this.keys[newEntryIndex] = key;
        this.values[newEntryIndex] = value;
        this.entryCount = newSize;
        incrementModCount();
        return null;
    }

    /** Grows the entry arrays by half when newSize no longer fits. */
    private void resizeMeMaybe(int newSize) {
        int entriesSize = this.entries.length;
        if (newSize > entriesSize) {
            int newCapacity = Math.min(HashingUtil.MAX_SIZE, (entriesSize + Math.max(1, entriesSize >>> 1)) | 1);
            if (newCapacity != entriesSize) {
                this.entries = Arrays.copyOf(this.entries, newCapacity);
                this.keys = Arrays.copyOf(this.keys, newCapacity);
                this.values = Arrays.copyOf(this.values, newCapacity);
            }
        }
    }

    /** Rehashes into a table of newCapacity buckets, first linking in the entry being added. */
    private int resizeTable(int oldMask, int newCapacity, int targetHash, int targetEntryIndex) {
        Object newTable = HashingUtil.createTable(newCapacity);
        int newMask = newCapacity - 1;
        if (targetEntryIndex != HashingUtil.UNSET) {
            HashingUtil.tableSet(newTable, targetHash & newMask, targetEntryIndex + 1);
        }
        Object oldTable = this.table;
        int[] entries = this.entries;
        for (int oldTableIndex = 0; oldTableIndex <= oldMask; oldTableIndex++) {
            int oldNext = HashingUtil.tableGet(oldTable, oldTableIndex);
            while (oldNext != HashingUtil.UNSET) {
                int entryIndex = oldNext - 1;
                int oldEntry = entries[entryIndex];
                // The bucket index supplies the low hash bits that the entry word does not keep.
                int hash = HashingUtil.getHashPrefix(oldEntry, oldMask) | oldTableIndex;
                int newTableIndex = hash & newMask;
                int newNext = HashingUtil.tableGet(newTable, newTableIndex);
                HashingUtil.tableSet(newTable, newTableIndex, oldNext);
                entries[entryIndex] = HashingUtil.maskCombine(hash, newNext, newMask);
                oldNext = HashingUtil.getNext(oldEntry, oldMask);
            }
        }
        this.table = newTable;
        setHashTableMask(newMask);
        return newMask;
    }

    /** Index of the entry for key, or -1. */
    public final int indexOf(Object key) {
        if (needsAllocArrays()) {
            return -1;
        }
        int hash = HashingUtil.smearedHash(key);
        int mask = hashTableMask();
        int next = HashingUtil.tableGet(this.table, hash & mask);
        if (next == HashingUtil.UNSET) {
            return -1;
        }
        int hashPrefix = HashingUtil.getHashPrefix(hash, mask);
        do {
            int entryIndex = next - 1;
            int entry = this.entries[entryIndex];
            if (HashingUtil.getHashPrefix(entry, mask) == hashPrefix && CommonUtils.equal(key, this.keys[entryIndex])) {
                return entryIndex;
            }
            next = HashingUtil.getNext(entry, mask);
        } while (next != HashingUtil.UNSET);
        return -1;
    }

    public final Object keyAt(int index) {
        return this.keys[index];
    }

    public final Object valueAt(int index) {
        return this.values[index];
    }

    @Override
    public final boolean containsKey(Object key) {
        Map delegate = delegateOrNull();
        return delegate != null ? delegate.containsKey(key) : indexOf(key) != -1;
    }

    @Override
    public final Object get(Object key) {
        Map delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.get(key);
        }
        int index = indexOf(key);
        return index == -1 ? null : this.values[index];
    }

    @Override
    public final Object remove(Object key) {
        Map delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.remove(key);
        }
        Object oldValue = removeKey(key);
        return oldValue == NOT_FOUND ? null : oldValue;
    }

    /** Removes key and returns its value, or NOT_FOUND when the key was not present. */
    public final Object removeKey(Object key) {
        if (needsAllocArrays()) {
            return NOT_FOUND;
        }
        int mask = hashTableMask();
        int index = HashingUtil.removeEntry(key, null, mask, this.table, this.entries, this.keys, null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object oldValue = this.values[index];
        moveLastEntry(index, mask);
        this.entryCount--;
        incrementModCount();
        return oldValue;
    }

    /**
     * Moves the last entry into dstIndex, whose entry was just unlinked, and relinks its chain.
     * The caller decrements entryCount afterwards.
     */
    public final void moveLastEntry(int dstIndex, int mask) {
        Object table = this.table;
        int[] entries = this.entries;
        Object[] keys = this.keys;
        Object[] values = this.values;
        int srcIndex = size() - 1;
        if (dstIndex < srcIndex) {
            Object key = keys[srcIndex];
            keys[dstIndex] = key;
            values[dstIndex] = values[srcIndex];
            keys[srcIndex] = null;
            values[srcIndex] = null;
            entries[dstIndex] = entries[srcIndex];
            entries[srcIndex] = 0;
            int tableIndex = HashingUtil.smearedHash(key) & mask;
            int next = HashingUtil.tableGet(table, tableIndex);
            int srcNext = srcIndex + 1;
            if (next == srcNext) {
                HashingUtil.tableSet(table, tableIndex, dstIndex + 1);
            } else {
                int entryIndex;
                int entry;
                do {
                    entryIndex = next - 1;
                    entry = entries[entryIndex];
                    next = HashingUtil.getNext(entry, mask);
                } while (next != srcNext);
                entries[entryIndex] = HashingUtil.maskCombine(entry, dstIndex + 1, mask);
            }
        } else {
            keys[dstIndex] = null;
            values[dstIndex] = null;
            entries[dstIndex] = 0;
        }
    }

    public final int firstEntryIndex() {
        return isEmpty() ? -1 : 0;
    }

    public final int getSuccessor(int entryIndex) {
        return entryIndex + 1 < this.entryCount ? entryIndex + 1 : -1;
    }

    /** After removing indexRemoved, the last entry took its place, so iteration steps back one. */
    public final int adjustAfterRemove(int indexBeforeRemove, int indexRemoved) {
        return indexBeforeRemove - 1;
    }

    @Override
    public final int size() {
        Map delegate = delegateOrNull();
        return delegate != null ? delegate.size() : this.entryCount;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final boolean containsValue(Object value) {
        Map delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.containsValue(value);
        }
        for (int i = 0; i < this.entryCount; i++) {
            if (CommonUtils.equal(value, this.values[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clear() {
        if (needsAllocArrays()) {
            return;
        }
        incrementModCount();
        Map delegate = delegateOrNull();
        if (delegate != null) {
            // Back to the array form, sized for what the delegate held.
            this.modStamp = Math.max(HashingUtil.DEFAULT_SIZE, Math.min(HashingUtil.MAX_SIZE, size()));
            delegate.clear();
            this.table = null;
            this.entryCount = 0;
        } else {
            Arrays.fill(this.keys, 0, this.entryCount, null);
            Arrays.fill(this.values, 0, this.entryCount, null);
            HashingUtil.tableClear(this.table);
            Arrays.fill(this.entries, 0, this.entryCount, 0);
            this.entryCount = 0;
        }
    }

    @Override
    public final Set keySet() {
        Set view = this.keySetView;
        if (view == null) {
            view = new MapCollectionView(this, (byte) 1);
            this.keySetView = view;
        }
        return view;
    }

    @Override
    public final Set entrySet() {
        Set view = this.entrySetView;
        if (view == null) {
            view = new MapCollectionView(this, (byte) 0);
            this.entrySetView = view;
        }
        return view;
    }

    @Override
    public final Collection values() {
        Collection view = this.valuesView;
        if (view == null) {
            view = new AbstractCollection() {
                @Override
                public Iterator iterator() {
                    Map delegate = delegateOrNull();
                    return delegate != null ? delegate.values().iterator() : new HashedMapIterator(HashedMap.this, (byte) 2);
                }

                @Override
                public int size() {
                    return HashedMap.this.size();
                }

                @Override
                public void clear() {
                    HashedMap.this.clear();
                }
            };
            this.valuesView = view;
        }
        return view;
    }

    /** Entry that finds its key again by index, or by lookup when entries have moved. */
    public final class Entry implements Map.Entry {
        private final Object key;
        private int lastKnownIndex;

        public Entry(int index) {
            this.key = keys[index];
            this.lastKnownIndex = index;
        }

        @Override
        public Object getKey() {
            return this.key;
        }

        private void updateLastKnownIndex() {
            if (this.lastKnownIndex == -1 || this.lastKnownIndex >= size() || !CommonUtils.equal(this.key, keys[this.lastKnownIndex])) {
                this.lastKnownIndex = indexOf(this.key);
            }
        }

        @Override
        public Object getValue() {
            Map delegate = delegateOrNull();
            if (delegate != null) {
                return delegate.get(this.key);
            }
            updateLastKnownIndex();
            return this.lastKnownIndex == -1 ? null : values[this.lastKnownIndex];
        }

        @Override
        public Object setValue(Object value) {
            Map delegate = delegateOrNull();
            if (delegate != null) {
                return delegate.put(this.key, value);
            }
            updateLastKnownIndex();
            if (this.lastKnownIndex == -1) {
                put(this.key, value);
                return null;
            }
            Object old = values[this.lastKnownIndex];
            values[this.lastKnownIndex] = value;
            return old;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry other = (Map.Entry) obj;
            return CommonUtils.equal(getKey(), other.getKey()) && CommonUtils.equal(getValue(), other.getValue());
        }

        @Override
        public int hashCode() {
            Object value = getValue();
            return (this.key == null ? 0 : this.key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }
}
