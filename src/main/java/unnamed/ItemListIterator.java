package unnamed;

import java.util.ListIterator;

/** Walks an ItemList. */
public final class ItemListIterator implements ListIterator<Object> {
    private final ListIterator<Object> iterator;

    public ItemListIterator(ListIterator<Object> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public Object previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        iterator.remove();
    }

    @Override
    public void set(Object item) {
        iterator.set(item);
    }

    @Override
    public void add(Object item) {
        iterator.add(item);
    }
}
