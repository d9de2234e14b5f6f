package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Tells observers which of their tables changed. The triggers behind it are kept in sync before
 * writes (sync) and the change log is read after them (refreshAsync).
 */
public final class InvalidationTracker {
    public final TriggerInvalidationTracker triggerTracker;
    /** Held while the triggers are synced or the log is read. */
    public final Object trackerLock = new Object();
    public final Supplier<Connection2> connectionSource;
    public final Executor executor;
    public final Map<Consumer<Set<String>>, int[]> observers = new LinkedHashMap<>();
    public final AtomicBoolean refreshPending = new AtomicBoolean(false);

    public InvalidationTracker(String[] tableNames, Supplier<Connection2> connectionSource, Executor executor) {
        this.triggerTracker = new TriggerInvalidationTracker(tableNames, true);
        this.connectionSource = connectionSource;
        this.executor = executor;
    }

    /** Calls observer with the names of the changed tables each time one of tables changes. */
    public void addObserver(String[] tables, Consumer<Set<String>> observer) {
        int[] ids = triggerTracker.tableIdsOf(tables);
        synchronized (observers) {
            if (observers.containsKey(observer)) {
                return;
            }
            observers.put(observer, ids);
        }
        ((ObservedTableStates) triggerTracker.observedTableStates).onObserverAdded(ids);
    }

    public void removeObserver(Consumer<Set<String>> observer) {
        int[] ids;
        synchronized (observers) {
            ids = observers.remove(observer);
        }
        if (ids != null) {
            ((ObservedTableStates) triggerTracker.observedTableStates).onObserverRemoved(ids);
        }
    }

    /** Brings the triggers in line with the observed tables. */
    public void sync() {
        synchronized (trackerLock) {
            triggerTracker.syncTriggers(connectionSource.get());
        }
    }

    /** Reads the change log on the executor and tells the observers; one read pending at a time. */
    public void refreshAsync() {
        if (refreshPending.compareAndSet(false, true)) {
            executor.execute(this::refresh);
        }
    }

    /** Reads the change log now and tells the observers of the changed tables. */
    public void refresh() {
        refreshPending.set(false);
        Set<String> changed;
        synchronized (trackerLock) {
            Connection2 connection = connectionSource.get();
            triggerTracker.syncTriggers(connection);
            changed = triggerTracker.checkInvalidatedTables(connection);
        }
        if (changed.isEmpty()) {
            return;
        }
        Map<Consumer<Set<String>>, int[]> snapshot;
        synchronized (observers) {
            snapshot = new LinkedHashMap<>(observers);
        }
        for (Map.Entry<Consumer<Set<String>>, int[]> entry : snapshot.entrySet()) {
            java.util.Set<String> hit = new java.util.HashSet<>();
            for (int id : entry.getValue()) {
                String name = triggerTracker.tableNames[id];
                if (changed.contains(name)) {
                    hit.add(name);
                }
            }
            if (!hit.isEmpty()) {
                entry.getKey().accept(hit);
            }
        }
    }
}
