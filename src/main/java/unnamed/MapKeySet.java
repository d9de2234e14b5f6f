/*
 * Exposes an ArrayBackedMap's keys as a Set view. Reads, removals and clear act directly on the
 * map, while add and addAll throw UnsupportedOperationException, because a key cannot be added
 * without a value. Equality and hash code follow the Set contract, so the view equals any set
 * holding the same keys.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set{
    public final ArrayBackedMap map;

    public MapKeySet(ArrayBackedMap indexedarraymap)
    {
        map = indexedarraymap;
    }

    @Override
    public final boolean add(Object obj)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear()
    {
        map.clear();
    }

    @Override
    public final boolean contains(Object obj)
    {
        return map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection)
    {
        return map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object obj)
    {
        ArrayBackedMap indexedarraymap = map;
        // Equal sizes plus containment of every element of the other set prove equality.
        if(this != obj) {
            if(obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    if(indexedarraymap.size == set.size() && indexedarraymap.containsAllKeys(set))
                        return true;
                } catch(NullPointerException | ClassCastException e) {
                    // incompatible elements count as not equal
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        ArrayMapBase arraymapbase = map;
        int j = 0;
        // Sums the key hash codes, counting null as 0, which is the Set hashCode rule. For
        // example, keys "a" and null hash to "a".hashCode(), matching any other set with the same
        // keys.
        for(int i = arraymapbase.size - 1; i >= 0; i--) {
            Object obj = arraymapbase.keyAt(i);
            int k;
            if(obj == null)
                k = 0;
            else
                k = obj.hashCode();
            j += k;
        }

        return j;
    }

    @Override
    public final boolean isEmpty()
    {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator()
    {
        return new IndexedIterator(map, (byte)0);
    }

    @Override
    public final boolean remove(Object obj)
    {
        ArrayMapBase arraymapbase;
        int i;
        arraymapbase = map;
        i = arraymapbase.indexOfKey(obj);
        if(i < 0)
            return false;
        arraymapbase.removeAt(i);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection)
    {
        return map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection)
    {
        ArrayMapBase arraymapbase = map;
        int i = arraymapbase.size;
        // Walks from the last index down so that removeAt never shifts an entry that has not been
        // checked yet; the result is true when the size dropped.
        for(int j = i - 1; j >= 0; j--)
            if(!collection.contains(arraymapbase.keyAt(j)))
                arraymapbase.removeAt(j);

        return i != arraymapbase.size;
    }

    @Override
    public final int size()
    {
        return map.size;
    }

    @Override
    public final Object[] toArray(Object[] aobj)
    {
        ArrayMapBase arraymapbase = map;
        int i = arraymapbase.size;
        // A too-small array is replaced by a new one of the same component type, and a larger one
        // gets null right after the last key, as Collection.toArray requires.
        if(aobj.length < i)
            aobj = (Object[]) Array.newInstance(aobj.getClass().getComponentType(), i);
        for(int j = 0; j < i; j++)
            aobj[j] = arraymapbase.keyAt(j);

        if(aobj.length > i)
            aobj[i] = null;
        return aobj;
    }

    @Override
    public final Object[] toArray()
    {
        ArrayMapBase arraymapbase;
        int i;
        arraymapbase = map;
        i = arraymapbase.size;
        Object aobj[];
        aobj = new Object[i];
        for(int j = 0; j < i; j++){
            aobj[j] = arraymapbase.keyAt(j);
        }

        return aobj;
    }
}
