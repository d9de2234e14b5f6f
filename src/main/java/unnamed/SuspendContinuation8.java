/*
 * Continuation for a suspending call on a SitePanelBinding. On resume it stores the result, sets
 * the sign bit of label, and calls owner.execute again with a null first argument and itself.
 */
package unnamed;

public final class SuspendContinuation8 extends Continuation2 {
    public Object result;
    public int label;
    public final SitePanelBinding owner;

    public SuspendContinuation8(SitePanelBinding owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
