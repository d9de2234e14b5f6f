package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/** A list backed by a circular array, so adding or removing at either end is cheap. */
public final class DequeList extends AbstractList implements RandomAccess {
    private Object[] elements = new Object[0];
    private int head;
    private int size;

    public DequeList() {
    }

    public DequeList(Collection elements) {
        addAll(elements);
    }

    public int getSize() {
        return this.size;
    }

    @Override
    public int size() {
        return getSize();
    }

    private int slot(int index) {
        int i = this.head + index;
        return i >= this.elements.length ? i - this.elements.length : i;
    }

    private void checkIndex(int index, int limit) {
        if (index < 0 || index > limit) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.size);
        }
    }

    private void ensureCapacity(int minCapacity) {
        if (minCapacity <= this.elements.length) {
            return;
        }
        int newCapacity = Math.max(minCapacity, this.elements.length == 0 ? 10 : this.elements.length + (this.elements.length >> 1));
        Object[] copy = new Object[newCapacity];
        for (int i = 0; i < this.size; i++) {
            copy[i] = this.elements[slot(i)];
        }
        this.elements = copy;
        this.head = 0;
    }

    @Override
    public Object get(int index) {
        checkIndex(index, this.size - 1);
        return this.elements[slot(index)];
    }

    @Override
    public Object set(int index, Object element) {
        checkIndex(index, this.size - 1);
        int i = slot(index);
        Object old = this.elements[i];
        this.elements[i] = element;
        return old;
    }

    @Override
    public void add(int index, Object element) {
        checkIndex(index, this.size);
        ensureCapacity(this.size + 1);
        if (index == 0) {
            // Grow toward the front without moving anything.
            this.head = this.head == 0 ? this.elements.length - 1 : this.head - 1;
            this.elements[this.head] = element;
        } else {
            for (int i = this.size; i > index; i--) {
                this.elements[slot(i)] = this.elements[slot(i - 1)];
            }
            this.elements[slot(index)] = element;
        }
        this.size++;
        this.modCount++;
    }

    @Override
    public Object remove(int index) {
        checkIndex(index, this.size - 1);
        Object old = this.elements[slot(index)];
        if (index == 0) {
            this.elements[this.head] = null;
            this.head = slot(1);
        } else {
            for (int i = index; i < this.size - 1; i++) {
                this.elements[slot(i)] = this.elements[slot(i + 1)];
            }
            this.elements[slot(this.size - 1)] = null;
        }
        this.size--;
        this.modCount++;
        return old;
    }

    public void addFirst(Object element) {
        add(0, element);
    }

    public void addLast(Object element) {
        add(this.size, element);
    }
}
