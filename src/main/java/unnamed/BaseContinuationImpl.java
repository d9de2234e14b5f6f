package unnamed;

/**
 * Base of the state machines of suspend functions: resumeWith runs invokeSuspend and passes its
 * outcome up the chain of completions until a frame suspends.
 */
public abstract class BaseContinuationImpl implements SuspendFunctionContinuation {
    public final Continuation completion;

    public BaseContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    /** Runs the body from its saved label; returns COROUTINE_SUSPENDED when it suspends again. */
    public abstract Object invokeSuspend(Object result);

    /** Called once this frame has completed; by default there is nothing to release. */
    public void releaseIntercepted() {
    }

    @Override
    public final void resumeWith(Object result) {
        // A loop instead of recursion, so a deep chain of frames does not overflow the stack.
        BaseContinuationImpl current = this;
        Object param = result;
        while (true) {
            Continuation completion = current.completion;
            if (completion == null) {
                throw new NullPointerException();
            }
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable exception) {
                outcome = new FailureResult(exception);
            }
            current.releaseIntercepted();
            if (completion instanceof BaseContinuationImpl) {
                current = (BaseContinuationImpl) completion;
                param = outcome;
            } else {
                completion.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
