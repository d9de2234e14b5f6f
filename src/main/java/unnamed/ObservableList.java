/*
 * ArrayList that calls each registered ResultCallback with itself after every mutating call that
 * goes through its overrides. Listeners live in a separate list, are added at most once and can be
 * called immediately on registration. Notification follows the change even when nothing changed,
 * for example remove of an absent element or clear on an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class ObservableList extends ArrayList implements ListenableCollection {
        public final ArrayList listeners = new ArrayList<>();

        public final ArrayList getListeners() {
            return this.listeners;
        }

        public final void notifyListeners() {
            // Callbacks must not add or remove listeners while being notified, since this iterator
            // over the live ArrayList would then throw ConcurrentModificationException.
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ResultCallback resultCallback = (ResultCallback) iterator.next();
                resultCallback.invoke(this);
            }
        }

    @Override
    public final void add(int index, Object element) {
        super.add(index, element);
        this.notifyListeners();
    }

    @Override
    public final boolean add(Object element) {
        boolean var2 = super.add(element);
        this.notifyListeners();
        return var2;
    }

    @Override
    public final boolean addAll(Collection elements) {
        boolean var3 = super.addAll(elements);
        this.notifyListeners();
        return var3;
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        boolean var4 = super.addAll(index, elements);
        this.notifyListeners();
        return var4;
    }

    @Override
    public final void clear() {
        super.clear();
        this.notifyListeners();
    }

    public final void replaceContents(ArrayList newData) {
        // super's clear and addAll are used so listeners hear one notification for the whole swap
        // instead of one per step.
        super.clear();
        super.addAll(newData);
        this.notifyListeners();
    }

    @Override
    public final void removeListener(ResultCallback callback) {
        // Removes the first equal listener; a callback that was never registered is ignored.
        this.getListeners().remove(callback);
    }

    @Override
    public final Object remove(int index) {
        Object var2 = super.remove(index);
        this.notifyListeners();
        return var2;
    }

    @Override
    public final boolean remove(Object element) {
        // Listeners are notified even when var2 is false because no element matched.
        boolean var2 = super.remove(element);
        this.notifyListeners();
        return var2;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        boolean var3 = super.removeAll(elements);
        this.notifyListeners();
        return var3;
    }

    @Override
    public final boolean removeIf(Predicate filter) {
        boolean var3 = super.removeIf(filter);
        this.notifyListeners();
        return var3;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        this.notifyListeners();
    }

    @Override
    public final void replaceAll(UnaryOperator operator) {
        super.replaceAll(operator);
        this.notifyListeners();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        boolean var3 = super.retainAll(elements);
        this.notifyListeners();
        return var3;
    }

    @Override
    public final Object set(int index, Object element) {
        Object var3 = super.set(index, element);
        this.notifyListeners();
        return var3;
    }

    public final void move(int fromIdx, int toIdx) {
        // super calls keep this to a single notification, and toIdx counts from the list after
        // removal: moving 0 to 2 in [a,b,c,d] removes a to get [b,c,d], then inserts it to give
        // [b,c,a,d].
        super.add(toIdx, super.remove(fromIdx));
        this.notifyListeners();
    }

    @Override
    public final void addListener(boolean initialTrigger, ResultCallback callback) {
        // contains uses equals, so an equal callback is never added twice and is not re-triggered;
        // only a newly added one is called at once when initialTrigger is true.
        if (!this.getListeners().contains(callback)) {
            this.getListeners().add(callback);
            if (initialTrigger) {
                callback.invoke(this);
            }
        }
    }
}
