/*
 * Holds the saved context, key, pending item and resume label of a suspended ContextLoader.load
 * call. invokeSuspend stores the value it resumes with, sets the label's high bit and re-enters
 * load with nulls, passing itself as the continuation.
 */
package unnamed;

import android.content.Context;

public final class ResumeContinuation extends Continuation2 {
    public Object result;
    public Context context;

    public final ContextLoader owner;

    public int label;
    public String key;
    public PendingItem pending;

    public ResumeContinuation(ContextLoader contextLoader, Continuation2 continuation2) {
        super(continuation2);
        this.owner = contextLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
