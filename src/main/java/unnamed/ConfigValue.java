package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Set that cannot change after it is built and holds no nulls; it keeps the order in which
 * elements were first given. Mutators throw UnsupportedOperationException.
 */
public class ConfigValue extends AbstractSet {
    public final Object[] elements;
    public final HashSet lookup;

    /**
     * The empty set; subclasses that hold their elements themselves start from it.
     */
    public ConfigValue() {
        this(new Object[0]);
    }

    public ConfigValue(Object[] distinctElements) {
        this.elements = distinctElements;
        this.lookup = new HashSet();
        Collections.addAll(this.lookup, distinctElements);
    }

    /**
     * Duplicates after the first are dropped; a null element throws NullPointerException.
     */
    public static ConfigValue of(Object... elements) {
        LinkedHashSet distinct = new LinkedHashSet();
        for (Object element : elements) {
            element.getClass();
            distinct.add(element);
        }
        return new ConfigValue(distinct.toArray());
    }

    public static ConfigValue copyOf(Collection collection) {
        return of(collection.toArray());
    }

    /**
     * This set's elements as a list in the same order.
     */
    public ReadOnlyList asList() {
        return ReadOnlyList.copyOf(this);
    }

    @Override
    public boolean contains(Object obj) {
        return this.lookup.contains(obj);
    }

    /**
     * Writes the elements into target from index offset on and returns the next free index.
     */
    public int copyIntoArray(int offset, Object[] target) {
        System.arraycopy(this.elements, 0, target, offset, this.elements.length);
        return offset + this.elements.length;
    }

    /**
     * True when this set is a view over a larger structure; a set built by of or copyOf is not.
     */
    public boolean isPartialView() {
        return false;
    }

    @Override
    public Iterator iterator() {
        return singletonIterator();
    }

    /**
     * An iterator over the elements that cannot remove.
     */
    public IteratorBase singletonIterator() {
        final Object[] items = this.elements;
        return new IteratorBase() {
            int index;

            @Override
            public boolean hasNext() {
                return this.index < items.length;
            }

            @Override
            public Object next() {
                if (this.index >= items.length) {
                    IteratorErrors.throwNoSuchElement();
                }
                return items[this.index++];
            }
        };
    }

    @Override
    public int size() {
        return this.elements.length;
    }
}
