/*
 * Continuation for AssetIndex.receiveFile: when resumed, it stores the result, sets the sign bit
 * of label, and calls receiveFile again with itself so the suspended call can continue.
 */
package unnamed;

public final class SuspendContinuation2 extends Continuation {
    public Object result;
    public int label;
    public String tag;
    public final AssetIndex owner;

    public SuspendContinuation2(AssetIndex owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.receiveFile(null, null, 0L, null, this);
    }
}
