/*
 * Iterator that yields its one value exactly once, even when that value is null. After that
 * hasNext is false and next calls IteratorErrors.throwNoSuchElement.
 */
package unnamed;

public final class SingleValueIterator extends IteratorBase {
    public boolean consumed;
    public final Object value;

    public SingleValueIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (!consumed) {
            consumed = true;
            return value;
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }
}
