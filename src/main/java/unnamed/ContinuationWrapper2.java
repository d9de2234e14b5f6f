/*
 * Continuation object that stores the resumed result and sets the sign bit of its label. It then
 * re-enters FlowSupport.runTransform with itself, passing null for the other two arguments.
 */
package unnamed;

public final class ContinuationWrapper2 extends Continuation2 {
    public CoroutineImpl coroutine;
    public TransformFunction transform;
    public Object result;
    public int label;

    public ContinuationWrapper2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowSupport.runTransform(this, null, null);
    }
}
