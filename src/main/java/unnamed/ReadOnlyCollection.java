/*
 * Collection view over one of two backing stores, chosen by kind. With kind 0 the source is an
 * Object[] that can only be read, so every mutator throws. With any other kind the source is a
 * CompactMap read by index: clear, remove, removeAll and retainAll change that map, while add and
 * addAll still throw. Each method switches on kind and casts source, so a source of the wrong type
 * for its kind fails with ClassCastException on first use.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyCollection implements Collection {

    public final byte kind;
    public final Object source;

    public ReadOnlyCollection(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean add(Object o) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection c) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void clear() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            // For a map-backed view, clearing empties the backing map itself.
            default:
                ((CompactMap)source).clear();
                return;
        }
    }

    @Override
    public boolean contains(Object o) {
        switch (kind) {
            case 0:
                return ArrayCopies.indexOf((Object[]) source, o) >= 0;
            default:
                return ((CompactMap)source).indexOf(o) >= 0;
        }
    }

    @Override
    public boolean containsAll(Collection c) {
        switch (kind) {
            case 0:
                // An empty argument is trivially contained, so this returns true without
                // iterating.
                if (!c.isEmpty()) {
                    Iterator iterator = c.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Returns false at the first element the array does not hold.
                        if (ArrayCopies.indexOf((Object[]) source, element) < 0) {
                            return false;
                        }
                    }
                }
                return true;
            default:
                // Map-backed views check each element through contains and stop at the first miss.
                for (Object element : ((Collection<?>)c)) {
                    if (!this.contains(element)) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override
    public boolean isEmpty() {
        switch (kind) {
            case 0:
                return ((Object[])source).length == 0;
            default:
                return ((CompactMap)source).isEmpty();
        }
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0:
                return new ObjectArrayIterator((Object[]) source, (byte) 1);
            default:
                return new IndexedIterator((CompactMap)source, (byte)1);
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default: {
                CompactMapBase map = (CompactMap)source;
                // Only the entry at the index the map reports for o is removed, and true means
                // something was removed.
                int index = map.indexOf(o);
                if (index >= 0) {
                    map.removeAt(index);
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public boolean removeAll(Collection c) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default: {
                CompactMapBase map = (CompactMap)source;
                boolean changed = false;
                // size is a local copy that is kept in step by hand as entries are removed.
                int size = map.size;

                // After a removal the loop steps i back and shrinks size, so the slot just vacated
                // is checked again. For [a, b, c] with c = {a, b}, slot 0 drops a and then b,
                // leaving [c] and returning true.
                for(int i = 0; i < size; ++i) {
                    if (c.contains(map.elementAt(i))) {
                        map.removeAt(i);
                        --i;
                        --size;
                        changed = true;
                    }
                }

                return changed;
            }
        }
    }

    @Override
    public boolean retainAll(Collection c) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default: {
                CompactMapBase map = (CompactMap)source;
                boolean changed = false;
                int size = map.size;

                // Same walk as removeAll with the test inverted. For [a, b, c] with c = {b}, a is
                // removed, b is kept at slot 0 and c is removed from slot 1, returning true.
                for(int i = 0; i < size; ++i) {
                    if (!c.contains(map.elementAt(i))) {
                        map.removeAt(i);
                        --i;
                        --size;
                        changed = true;
                    }
                }

                return changed;
            }
        }
    }

    @Override
    public int size() {
        switch (kind) {
            case 0:
                return ((Object[])source).length;
            default:
                return ((CompactMap)source).size;
        }
    }

    @Override
    public Object[] toArray(Object[] array) {
        switch (kind) {
            case 0:
                // Array-backed views delegate the typed copy to CoroutineUtils.toTypedArray.
                return CoroutineUtils.toTypedArray(this, array);
            default: {
                CompactMapBase map = (CompactMap)source;
                int size = map.size;
                Object[] result = array;
                // A too-small argument is replaced by a new array of its component type; for
                // example, a String[0] argument yields a String[size].
                if (result.length < size) {
                    result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                }

                for(int i = 0; i < size; ++i) {
                    result[i] = map.elementAt(i);
                }

                // When the given array is longer, the slot after the last element is set to null,
                // as Collection.toArray requires.
                if (result.length > size) {
                    result[size] = null;
                }

                return result;
            }
        }
    }

    @Override
    public Object[] toArray() {
        switch (kind) {
            case 0: {
                Object[] array = (Object[])source;
                // Only an array whose runtime type is not exactly Object[] is copied, so callers
                // can store any object into the result. An exact Object[] source is returned as
                // is, and writes to it reach this view.
                if (!array.getClass().equals(Object[].class)) {
                    array = Arrays.copyOf(array, array.length, Object[].class);
                }

                return array;
            }
            default: {
                CompactMapBase map = (CompactMap)source;
                int size = map.size;
                // The map-backed branch builds a fresh Object[] of the current size on every call.
                Object[] result = new Object[size];

                for(int i = 0; i < size; ++i) {
                    result[i] = map.elementAt(i);
                }

                return result;
            }
        }
    }
}
