/*
 * A Map built on ArrayMapBase, whose parallel arrays hold key hashes and key/value pairs. The
 * entry, key and value views are created on first request and cached in fields, so repeat calls
 * return the same view object over this map. The bulk helpers check or remove keys one at a time
 * through the base class.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ArrayBackedMap extends ArrayMapBase implements Map {
    public MapCollectionView entrySetView;
    public MapKeySet keySetView;
    public ReadOnlyCollection valuesView;

    @Override // java.util.Map
    public final Set entrySet() {
        MapCollectionView mapCollectionView = entrySetView;
        if (mapCollectionView != null) {
            return mapCollectionView;
        }
        // Byte 2 selects the entry form of the shared view class, while the value view uses
        // ReadOnlyCollection with byte 1.
        MapCollectionView mapCollectionView2 = new MapCollectionView(this, (byte) 2);
        entrySetView = mapCollectionView2;
        return mapCollectionView2;
    }

    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAllKeys(Collection collection) {
        // Success is judged by the size change: with size 5, removing {a, x} where only a is
        // present leaves 4, so true is returned.
        int i = size;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return i != size;
    }

    @Override // java.util.Map
    public final Set keySet() {
        MapKeySet mapKeySet = this.keySetView;
        if (mapKeySet != null) {
            return mapKeySet;
        }
        MapKeySet mapKeySet2 = new MapKeySet(this);
        this.keySetView = mapKeySet2;
        return mapKeySet2;
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        // Grows both arrays once to fit the current size plus the incoming count, so the puts
        // below need no repeated growth. The pair array holds a key and a value per slot, hence
        // double the length. The count is an upper bound, since duplicate keys reuse slots.
        int i = size + map.size();
        int i2 = size;
        int[] iArr = hashes;
        if (iArr.length < i) {
            hashes = Arrays.copyOf(iArr, i);
            array = Arrays.copyOf(array, i << 1);
        }
        // size is compared with its value captured before growing; a difference means the map
        // changed during this call.
        if (size != i2) {
            throw new ConcurrentModificationException();
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override // java.util.Map
    public final Collection values() {
        ReadOnlyCollection readOnlyCollection = valuesView;
        if (readOnlyCollection != null) {
            return readOnlyCollection;
        }
        ReadOnlyCollection readOnlyCollection2 = new ReadOnlyCollection(this, (byte) 1);
        valuesView = readOnlyCollection2;
        return readOnlyCollection2;
    }
}
