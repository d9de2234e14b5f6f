package unnamed;

import java.util.AbstractList;

/**
 * Base of mutable lists that give their size through getSize() and remove by index through
 * removeAt(int); size() and remove(int) forward to those.
 */
public abstract class MutableListBase extends AbstractList {
    /** The argument carries no meaning; subclasses pass 0. */
    public MutableListBase(int unused) {
    }

    public abstract int getSize();

    public abstract Object removeAt(int index);

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public abstract void add(int index, Object element);

    @Override
    public abstract Object set(int index, Object element);
}
