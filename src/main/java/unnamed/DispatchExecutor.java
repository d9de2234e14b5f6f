/*
 * An executor that hands each runnable to its target. Kinds 0 and 1 post the runnable to an
 * Android Handler, and every other kind enqueues it on a TaskQueue. The target's type must match
 * the kind, or execute fails with a ClassCastException.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final Object target;
    public final byte kind;

    public DispatchExecutor(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
            case 1:
                ((Handler) this.target).post(runnable);
                break;
            default:
                ((TaskQueue) this.target).enqueue(runnable);
                break;
        }
    }
}
