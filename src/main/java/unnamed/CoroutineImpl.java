package unnamed;

/**
 * Base of suspend lambdas: a continuation frame that also knows its arity and can be copied for
 * a new call through create.
 */
public abstract class CoroutineImpl extends Continuation2 {
    public final int arity;

    public CoroutineImpl(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    /** A fresh frame of this lambda for a call with value, completing into completion. */
    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** A fresh frame of this lambda for a call without argument. */
    public Continuation create(Continuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    @Override
    public String toString() {
        return completion == null ? "Lambda " + getClass().getName() : super.toString();
    }
}
