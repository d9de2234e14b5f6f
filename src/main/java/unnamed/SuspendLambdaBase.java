package unnamed;

/**
 * Base of compiled suspend lambdas whose frames are SuspendContinuations: each call makes a fresh
 * frame with create and runs its body with invokeSuspend.
 */
public abstract class SuspendLambdaBase extends SuspendContinuation {
    /** Number of parameters the lambda takes, not counting the continuation. */
    public final int arity;

    public SuspendLambdaBase(int arity, SuspendContinuation completion) {
        // A lambda frame loads nothing itself, so it has no loader; its body is its own invokeSuspend.
        super(null, completion);
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }

    /** A new frame of this lambda, with the given argument, that completes into completion. */
    public abstract SuspendContinuation create(Object value, SuspendContinuation completion);

    @Override
    public abstract Object invokeSuspend(Object result);

    @Override
    public String toString() {
        return this.completion == null ? LambdaRenderer.render(this) : super.toString();
    }
}
