package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * How many observers watch each table, and whether the triggers in the database still have to be
 * brought in line with that.
 */
public final class ObservedTableStates {
    public final ReentrantLock lock = new ReentrantLock();
    public final long[] tableObservedCount;
    /** Whether each table has triggers in the database now. */
    public final boolean[] tableObservedState;
    public boolean needsSync;

    public ObservedTableStates(int tableCount) {
        this.tableObservedCount = new long[tableCount];
        this.tableObservedState = new boolean[tableCount];
    }

    /** Counts a new observer of the tables; true when a table became observed. */
    public boolean onObserverAdded(int[] tableIds) {
        lock.lock();
        try {
            boolean changed = false;
            for (int id : tableIds) {
                long previous = tableObservedCount[id];
                tableObservedCount[id] = previous + 1;
                if (previous == 0) {
                    changed = true;
                    needsSync = true;
                }
            }
            return changed;
        } finally {
            lock.unlock();
        }
    }

    /** Uncounts an observer of the tables; true when a table is no longer observed. */
    public boolean onObserverRemoved(int[] tableIds) {
        lock.lock();
        try {
            boolean changed = false;
            for (int id : tableIds) {
                long previous = tableObservedCount[id];
                tableObservedCount[id] = previous - 1;
                if (previous == 1) {
                    changed = true;
                    needsSync = true;
                }
            }
            return changed;
        } finally {
            lock.unlock();
        }
    }

    /**
     * For each table, true to add triggers, false to drop them, null to leave it; null as a whole
     * when nothing has to change. Marks the result as applied.
     */
    public Boolean[] getTablesToSync() {
        lock.lock();
        try {
            if (!needsSync) {
                return null;
            }
            needsSync = false;
            int n = tableObservedCount.length;
            Boolean[] result = new Boolean[n];
            boolean any = false;
            for (int i = 0; i < n; i++) {
                boolean observed = tableObservedCount[i] > 0;
                if (observed != tableObservedState[i]) {
                    tableObservedState[i] = observed;
                    result[i] = observed;
                    any = true;
                }
            }
            return any ? result : null;
        } finally {
            lock.unlock();
        }
    }

}
