package unnamed;

import java.util.ListIterator;

/** List iterator over a ReversedListView: it walks the backing list's iterator backwards. */
public final class ReversedListIterator implements ListIterator {
    public final ReversedListView view;
    public final ListIterator delegate;

    public ReversedListIterator(ReversedListView view, int index) {
        this.view = view;
        this.delegate = view.list.listIterator(ReversedIndexes.positionIndex(index, view));
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.previous();
    }

    @Override
    public final int nextIndex() {
        return ReversedIndexes.iteratorIndex(this.view, this.delegate.previousIndex());
    }

    @Override
    public final Object previous() {
        return this.delegate.next();
    }

    @Override
    public final int previousIndex() {
        return ReversedIndexes.iteratorIndex(this.view, this.delegate.nextIndex());
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }

    @Override
    public final void set(Object element) {
        this.delegate.set(element);
    }

    @Override
    public final void add(Object element) {
        // The backing iterator moves past the new element; stepping back keeps this iterator
        // after it in reversed order.
        this.delegate.add(element);
        this.delegate.previous();
    }
}
