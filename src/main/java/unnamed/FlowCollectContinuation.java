/*
 * Holds the suspended state of syncRoot on a BookmarkSyncer: saved locals, the resume label and
 * the last result. invokeSuspend stores the result, sets the label's sign bit and re-enters
 * syncRoot with this object.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class FlowCollectContinuation extends Continuation2 {
    public List L$0;
    public Set L$1;
    public SyncNode L$2;
    public int label;
    public Object result;
    public final BookmarkSyncer this$0;

    public FlowCollectContinuation(BookmarkSyncer bookmarkSyncer, Continuation2 continuation) {
        super(continuation);
        this.this$0 = bookmarkSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncRoot(this, null, null);
    }
}
