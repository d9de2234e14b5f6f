package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** List iterator over a ListBuilder; changes go through the builder, so a frozen builder refuses them. */
public final class ListBuilderIterator implements ListIterator {
    public final ListBuilder list;
    public int index;
    public int lastIndex = -1;

    public ListBuilderIterator(ListBuilder list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.list.length;
    }

    @Override
    public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public Object next() {
        if (this.index >= this.list.length) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        this.index = i + 1;
        this.lastIndex = i;
        return this.list.array[i];
    }

    @Override
    public Object previous() {
        if (this.index <= 0) {
            throw new NoSuchElementException();
        }
        int i = this.index - 1;
        this.index = i;
        this.lastIndex = i;
        return this.list.array[i];
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    @Override
    public int previousIndex() {
        return this.index - 1;
    }

    @Override
    public void remove() {
        if (this.lastIndex == -1) {
            throw new IllegalStateException("Call next() or previous() before removing element from the iterator.");
        }
        this.list.remove(this.lastIndex);
        this.index = this.lastIndex;
        this.lastIndex = -1;
    }

    @Override
    public void set(Object element) {
        if (this.lastIndex == -1) {
            throw new IllegalStateException("Call next() or previous() before replacing element from the iterator.");
        }
        this.list.set(this.lastIndex, element);
    }

    @Override
    public void add(Object element) {
        int i = this.index;
        this.index = i + 1;
        this.list.add(i, element);
        this.lastIndex = -1;
    }
}
