package unnamed;

import java.util.ListIterator;

/**
 * List iterator over a backing iterator that passes every element read through the owner's
 * function. Elements cannot be set or added; kind is kept as the caller passes it.
 */
public final class TransformedListIterator implements ListIterator {
    public final TransformedList owner;
    public final ListIterator backingIterator;
    public final byte kind;

    public TransformedListIterator(TransformedList owner, ListIterator backingIterator, byte kind) {
        this.owner = owner;
        this.backingIterator = backingIterator;
        this.kind = kind;
    }

    public final Object transform(Object from) {
        return this.owner.function.apply(from);
    }

    @Override
    public final boolean hasNext() {
        return this.backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(this.backingIterator.next());
    }

    @Override
    public final boolean hasPrevious() {
        return this.backingIterator.hasPrevious();
    }

    @Override
    public final Object previous() {
        return transform(this.backingIterator.previous());
    }

    @Override
    public final int nextIndex() {
        return this.backingIterator.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.backingIterator.previousIndex();
    }

    @Override
    public final void remove() {
        this.backingIterator.remove();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException("not supported");
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException("not supported");
    }
}
