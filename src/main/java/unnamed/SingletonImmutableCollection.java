/*
 * Collection holding exactly one non-null element. Its size is 1, membership compares by equals
 * against that element, the list view and iterator wrap it, and copying writes it into one array
 * slot.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableCollection extends ConfigValue {
    public final transient Object value;

    public SingletonImmutableCollection(Object obj) {
        // getClass throws on a null argument, so value is never null, which contains, hashCode and
        // toString rely on.
        obj.getClass();
        this.value = obj;
    }

    @Override
    public final ReadOnlyList asList() {
        return ReadOnlyList.of(this.value);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.value.equals(obj);
    }

    /**
     * Writes the element at index i and returns the next free index; for example, i=3 fills slot 3
     * and returns 4.
     */
    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        objArr[i] = this.value;
        return i + 1;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Iterator iterator() {
        return singletonIterator();
    }

    @Override
    public final IteratorBase singletonIterator() {
        return new SingleValueIterator(this.value);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.value.toString() + "]";
    }
}
