package unnamed;

import androidx.appcompat.view.ActionMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * One class for several roles, chosen by the constructor and kept in kind; each role reads
 * primary, secondary and third with the types it stored, so a method meant for another role fails
 * with a cast error.
 * <ul>
 * <li>(primary, secondary, kind): a pair. Kind 6 is the list differ's background executor and
 * item comparison (FlowOperators); the parental settings pair is the ParentalControl and the
 * holder of the app context; a tab's pair has its TabController in primary; for getActiveTimeouts
 * primary is the Executor the timeouts run on and secondary the collection of their
 * PendingTasks.</li>
 * <li>(primary, secondary, third), kind 7: the add-favorite dialog's activity, panel and
 * bookmark.</li>
 * <li>(ActionMode), kind 8: an action mode whose destroy was deferred; see finishActionMode.</li>
 * </ul>
 */
public final class TypedDelegate {
    public static final byte KIND_EDIT_FAVORITE = 7;
    public static final byte KIND_ACTION_MODE = 8;

    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object third;

    public TypedDelegate(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.third = null;
    }

    public TypedDelegate(Object primary, Object secondary, Object third) {
        this.kind = KIND_EDIT_FAVORITE;
        this.primary = primary;
        this.secondary = secondary;
        this.third = third;
    }

    public TypedDelegate(ActionMode actionMode) {
        this.kind = KIND_ACTION_MODE;
        this.primary = actionMode;
        this.secondary = null;
        this.third = null;
    }

    /** Tells callback that the held action mode is destroyed. */
    public final void finishActionMode(ActionMode.Callback callback) {
        callback.onDestroyActionMode((ActionMode) this.primary);
    }

    /**
     * Suspends until the executor has listed the timeouts whose PendingTask has not run yet, and
     * returns that list (a new ArrayList, in the collection's order). The list is taken on the
     * executor, the thread the timeouts run on, so it never includes one that is half done.
     * Returns COROUTINE_SUSPENDED when it suspends; the continuation is then resumed through its
     * dispatcher.
     */
    public final Object getActiveTimeouts(Continuation2 continuation) {
        TaskContinuation frame;
        // A set top bit marks a resume of this call's own frame; any other continuation is the
        // caller's, and a new frame is made for this call.
        if (continuation instanceof TaskContinuation
                && (((TaskContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (TaskContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new TaskContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0: {
                Checks.throwOnFailure(result);
                Executor executor = (Executor) this.primary;
                Collection timeouts = (Collection) this.secondary;
                PendingTask listing = new PendingTask(new Callable() {
                    @Override
                    public Object call() {
                        ArrayList active = new ArrayList();
                        for (Object timeout : timeouts) {
                            if (!((PendingTask) timeout).done) {
                                active.add(timeout);
                            }
                        }
                        return active;
                    }
                });
                frame.L$0 = listing;
                frame.label = 1;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PendingTask.execute(listing);
                    }
                });
                Object outcome = listing.awaitResult(frame.intercepted());
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                // The executor ran the listing before this call could suspend.
                result = outcome;
                break;
            }
            case 1:
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.L$0 = null;
        Checks.throwOnFailure(result);
        return result;
    }
}
