package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A stack of screen transactions that back undoes one at a time (BackHandler kind 3). Requested
 * transactions wait in pendingOps, with pendingIsPop telling a pop from a push, until
 * execPendingActions runs them; while the manager is not active, back goes to callbacks instead.
 */
public final class FragmentStackManager {
    /** One screen change that can be applied and undone. */
    public interface Record {
        void apply();

        void undo();
    }

    /** Whether the manager's host is running. */
    public static final class StateHolder {
        public boolean active;
    }

    /** The saved state of the screens, by name; entries of removed screens are null. */
    public static final class Registry {
        public final HashMap entries = new HashMap();
    }

    /** Where back goes while the manager is not active. */
    public static final class Callbacks {
        public Runnable fallback;

        public void dispatch() {
            Runnable target = fallback;
            if (target != null) {
                target.run();
            }
        }
    }

    public final StateHolder stateHolder = new StateHolder();
    public final Registry registry = new Registry();
    public final Callbacks callbacks = new Callbacks();
    public ArrayList backStack;
    public final ArrayList pendingOps = new ArrayList();
    public final ArrayList pendingIsPop = new ArrayList();
    /** True while transactions are being applied; requests made meanwhile wait. */
    public boolean executing;
    /** Requested but not yet queued transactions. */
    public final ArrayList requested = new ArrayList();
    /** Told after every executed batch, e.g. to update the shown screen. */
    public Runnable transitionListener;

    /** Asks for record to be applied and pushed on the stack; it runs with the next execPendingActions. */
    public void enqueue(Record record) {
        synchronized (requested) {
            requested.add(record);
        }
    }

    /**
     * Runs the requested transactions. With allowStateLoss false nothing runs while the manager
     * is not active.
     */
    public boolean execPendingActions(boolean allowStateLoss) {
        if (executing || (!allowStateLoss && !stateHolder.active)) {
            return false;
        }
        setExecuting(allowStateLoss);
        boolean didSomething = false;
        while (true) {
            synchronized (requested) {
                if (requested.isEmpty()) {
                    break;
                }
                for (Object record : requested) {
                    pendingOps.add(record);
                    pendingIsPop.add(Boolean.FALSE);
                }
                requested.clear();
            }
            executing = true;
            try {
                executeOps(pendingOps, pendingIsPop);
            } finally {
                endExecution();
            }
            didSomething = true;
        }
        updateTransitions();
        return didSomething;
    }

    /** Prepares a run of transactions; the lists of a previous run must have been cleared. */
    public void setExecuting(boolean allowStateLoss) {
        if (executing) {
            throw new IllegalStateException("FragmentStackManager is already executing transactions");
        }
        if (backStack == null) {
            backStack = new ArrayList();
        }
    }

    /** Applies the pushes and undoes the pops, in order; pushed records go on the back stack. */
    public void executeOps(ArrayList ops, ArrayList isPop) {
        int count = ops.size();
        for (int i = 0; i < count; i++) {
            Record record = (Record) ops.get(i);
            if ((Boolean) isPop.get(i)) {
                record.undo();
            } else {
                record.apply();
                backStack.add(record);
            }
        }
    }

    /** Ends a run: clears the batch lists so the next one starts empty. */
    public void endExecution() {
        executing = false;
        pendingIsPop.clear();
        pendingOps.clear();
    }

    public void updateTransitions() {
        Runnable listener = transitionListener;
        if (listener != null) {
            listener.run();
        }
    }
}
