package unnamed;

import java.util.ArrayList;

/**
 * The tabs of a window as views observe them: the tab list, the selected tab and a stream of
 * control events. Observers are told on the main thread, in the order they were added.
 */
public final class TabController {
    /** The open tabs, in display order. */
    public final TabList tabs = new TabList();
    /** The selected tab; value is null when none is. */
    public final Selection selection = new Selection();
    /** Control events sent to the tab's listeners. */
    public final Events events = new Events();

    /** Told the new value of what it observes. */
    public interface Observer {
        void onChanged(Object value);
    }

    /** The tab list; changing it through set tells the observers. */
    public static final class TabList extends ArrayList<TabMenuItem> {
        private final ArrayList<Observer> observers = new ArrayList<>();

        /** Adds observer; with notifyNow it is told the current list at once. */
        public void observe(boolean notifyNow, Observer observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
            if (notifyNow) {
                observer.onChanged(this);
            }
        }

        public void removeObserver(Observer observer) {
            observers.remove(observer);
        }

        /** Replaces the whole list and tells the observers. */
        public void set(java.util.List<TabMenuItem> items) {
            clear();
            addAll(items);
            notifyObservers();
        }

        public void notifyObservers() {
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onChanged(this);
            }
        }
    }

    /** The selected tab. */
    public static final class Selection {
        public Object value;
        private final ArrayList<Observer> observers = new ArrayList<>();

        /** Adds observer; with notifyNow it is told the current value at once. */
        public void observe(boolean notifyNow, Observer observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
            if (notifyNow) {
                observer.onChanged(value);
            }
        }

        public void removeObserver(Observer observer) {
            observers.remove(observer);
        }

        /** Sets the value; observers are told only when it changes. */
        public void setValue(Object newValue) {
            if (newValue == value) {
                return;
            }
            value = newValue;
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onChanged(newValue);
            }
        }
    }

    /** Hands each emitted event to the current listeners. */
    public static final class Events {
        private final ArrayList<Observer> listeners = new ArrayList<>();

        public void addListener(Observer listener) {
            listeners.add(listener);
        }

        public void removeListener(Observer listener) {
            listeners.remove(listener);
        }

        public void emit(Object event) {
            for (Observer listener : new ArrayList<>(listeners)) {
                listener.onChanged(event);
            }
        }
    }
}
