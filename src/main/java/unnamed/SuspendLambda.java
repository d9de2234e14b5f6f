package unnamed;

/**
 * Base of compiled suspend lambdas: each call makes a fresh frame with create and runs its body
 * with invokeSuspend.
 */
public abstract class SuspendLambda extends ContinuationImpl {
    /** Number of parameters the lambda takes, not counting the continuation. */
    public final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }

    /** A new frame of this lambda that completes into completion; lambdas with parameters override it. */
    public Continuation create(Continuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    @Override
    public String toString() {
        return this.completion == null ? LambdaRenderer.render(this) : super.toString();
    }
}
