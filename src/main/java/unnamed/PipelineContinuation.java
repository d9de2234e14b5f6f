/*
 * Continuation object for Repository.load. On resume, invokeSuspend stores the result and sets the
 * sign bit of resultState. It then calls load again with null arguments and this object, and
 * returns whatever load returns.
 */
package unnamed;

public final class PipelineContinuation extends Continuation2 {
    public final Repository owner;
    public Object result;
    public int resultState;
    public TabMenuItem stageA;
    public TabEntity stageB;
    public TabMenuItem stageC;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object r1) {
        this.result = r1;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.load(null, null, null, this);
    }

    public PipelineContinuation(Repository this$0, Continuation2 completion) {
        super(completion);
        this.owner = this$0;
    }
}
