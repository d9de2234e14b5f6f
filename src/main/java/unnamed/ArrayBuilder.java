package unnamed;

import java.util.Arrays;

/** Collects elements into a growing array for a list builder. */
public abstract class ArrayBuilder {
    public Object[] elements;
    public int size;
    public boolean built;

    public ArrayBuilder(int initialCapacity) {
        this.elements = new Object[initialCapacity];
        this.size = 0;
    }

    public final ArrayBuilder add(Object element) {
        element.getClass();
        int needed = this.size + 1;
        Object[] current = this.elements;
        if (current.length < needed) {
            int newCapacity = current.length + (current.length >> 1) + 1;
            if (newCapacity < needed) {
                newCapacity = Integer.highestOneBit(needed - 1) << 1;
            }
            this.elements = Arrays.copyOf(current, newCapacity);
            this.built = false;
        } else if (this.built) {
            this.elements = current.clone();
            this.built = false;
        }
        this.elements[this.size++] = element;
        return this;
    }
}
