package unnamed;

import java.util.AbstractList;

/** The values of a TrackMap as an unchangeable list, in the map's order (like Guava's ImmutableMap values). */
public final class TrackMapValues extends AbstractList {
    public final Object[] items;

    public TrackMapValues(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }

    @Override
    public ValuesIterator listIterator(int index) {
        if (index < 0 || index > this.items.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.items.length);
        }
        return new ValuesIterator(this.items, index);
    }
}
