package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Suspend lambdas of one argument, merged in one class; kind picks the body. Kind 24 emits the
 * argument to the captured ValueCollector.
 */
public final class MergedSuspendLambda extends SuspendLambdaBase implements Function2<Object, Object, Object>, Function {
    public final Object captured;
    public final byte kind;
    /** The argument of this call, saved by create. */
    public Object argument;

    public MergedSuspendLambda(Object captured, SuspendContinuation completion, byte kind) {
        super(2, completion);
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return ((MergedSuspendLambda) create(value, (SuspendContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public SuspendContinuation create(Object value, SuspendContinuation completion) {
        MergedSuspendLambda copy = new MergedSuspendLambda(this.captured, completion, this.kind);
        copy.argument = value;
        return copy;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Kind 24 (CollectingSuspendLambda's emit reference) is the only kind callers make.
        int label = this.label;
        if (label == 0) {
            ResultUtils.throwOnFailure(result);
            this.label = 1;
            Object emitted = ((ValueCollector) this.captured).emit(this.argument, this);
            if (emitted == CoroutineState.COROUTINE_SUSPENDED) {
                return emitted;
            }
        } else if (label == 1) {
            ResultUtils.throwOnFailure(result);
        } else {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine");
            return null;
        }
        return UnitValue.INSTANCE;
    }
}
