/*
 * Set view over a map, with behavior chosen by kind: 0 is the entry set of a HashedMap, 1 its key
 * set, and any other value a view of an ArrayBackedMap. For both HashedMap kinds, each operation
 * first asks delegateOrNull(). If a delegate map exists, the call goes to that map's own entry or
 * key set; otherwise it works directly on the HashedMap's arrays. The remaining kind uses
 * AbstractSet's iterator-based defaults, plus its own iterator and size.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapCollectionView extends AbstractSet {
    public final byte kind;
    public final Map backing;

    public MapCollectionView(Map map, byte b) {
        super();
        this.kind = b;
        this.backing = map;
    }

    @Override
    public final void clear() {
        byte b = this.kind;
        Map map = this.backing;
        // Both HashedMap kinds clear the whole backing map. Other kinds fall back to AbstractSet,
        // which removes element by element through the iterator.
        switch(b) {
            case 0:
                ((HashedMap)map).clear();
                return;
            case 1:
                ((HashedMap)map).clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object o) {
        byte b = this.kind;
        Map map = this.backing;
        switch(b) {
            case 0: {
                HashedMap hashedMap = (HashedMap)map;
                Map delegate = hashedMap.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().contains(o);
                }
                // Without a delegate, an entry matches only if its key is present and the value
                // stored at that index equals the entry's value. Any object that is not a
                // Map.Entry gives false.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)o;
                    int index = hashedMap.indexOf(entry.getKey());
                    if (index != -1 && CommonUtils.equal(hashedMap.valueAt(index), entry.getValue())) {
                        return true;
                    }
                }
                return false;
            }
            case 1:
                return ((HashedMap)map).containsKey(o);
            default:
                return super.contains(o);
        }
    }

    @Override
    public final Iterator iterator() {
        byte b = this.kind;
        Map map = this.backing;
        switch(b) {
            case 0:
                Map entryDelegate = ((HashedMap)map).delegateOrNull();
                // The entry view passes 1 to HashedMapIterator, while the key view passes 0.
                return entryDelegate == null ? new HashedMapIterator(((HashedMap)map), (byte) 1) : entryDelegate.entrySet().iterator();
            case 1:
                Map keyDelegate = ((HashedMap)map).delegateOrNull();
                return keyDelegate == null ? new HashedMapIterator(((HashedMap)map), (byte) 0) : keyDelegate.keySet().iterator();
            default:
                return new ArrayMapIterator(((ArrayBackedMap)map));
        }
    }

    @Override
    public final boolean remove(Object o) {
        byte b = this.kind;
        Map map = this.backing;
        switch(b) {
            case 0: {
                HashedMap hashedMap = (HashedMap)map;
                Map delegate = hashedMap.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().remove(o);
                }
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)o;
                    // If the arrays still need allocating, nothing is stored, so the entry cannot
                    // be present and false is returned.
                    if (!hashedMap.needsAllocArrays()) {
                        int mask = hashedMap.hashTableMask();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object table = hashedMap.table;
                        Objects.requireNonNull(table);
                        int[] entries = hashedMap.entries;
                        Objects.requireNonNull(entries);
                        Object[] keys = hashedMap.keys;
                        Objects.requireNonNull(keys);
                        Object[] values = hashedMap.values;
                        Objects.requireNonNull(values);
                        // removeEntry removes only a slot whose key and value both match, and
                        // returns that slot's index, or -1 if none matches.
                        int index = HashingUtil.removeEntry(key, value, mask, table, entries, keys, values);
                        if (index != -1) {
                            // moveLastEntry fills the freed slot. Then the entry count drops by
                            // one and modStamp advances.
                            hashedMap.moveLastEntry(index, mask);
                            hashedMap.entryCount--;
                            hashedMap.modStamp += 32;
                            return true;
                        }
                    }
                }
                return false;
            }
            case 1:
                Map keyDelegate = ((HashedMap)map).delegateOrNull();
                // removeKey returns the NOT_FOUND sentinel when the key is absent, which becomes
                // false here.
                return keyDelegate == null ? ((HashedMap)map).removeKey(o) != HashedMap.NOT_FOUND : keyDelegate.keySet().remove(o);
            default:
                // Other kinds use AbstractSet's removal, which scans with this set's iterator.
                return super.remove(o);
        }
    }

    @Override
    public final int size() {
        switch(this.kind) {
            case 0:
                return ((HashedMap)this.backing).size();
            case 1:
                return ((HashedMap)this.backing).size();
            default:
                // ArrayBackedMap exposes its entry count as a field, not a method.
                return ((ArrayBackedMap)this.backing).size;
        }
    }
}
