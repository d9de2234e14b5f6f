package unnamed;

/** Runs a suspend block in another coroutine context without dispatching to it. */
public final class ContextSwitch {
    private ContextSwitch() {
    }

    /**
     * Calls block with value in newContext on the current thread, with newContext's thread-bound
     * elements installed for the call; countOrElement is what ThreadContexts.countElements gave for
     * newContext. Returns the block's result, or the suspended marker; a later resumption goes on
     * to continuation.
     */
    public static Object withContextUndispatched(CoroutineContext newContext, Object value, Object countOrElement,
                                                 MergedSuspendLambda block, SuspendContinuation continuation) {
        StackFrame frame = new StackFrame(continuation, newContext);
        Object oldState = ThreadContexts.updateThreadContext(newContext, countOrElement);
        try {
            return block.invoke(value, frame);
        } finally {
            ThreadContexts.restoreThreadContext(newContext, oldState);
        }
    }

    /** Stands for the caller's continuation inside the new context: it passes every result on unchanged. */
    private static final class StackFrame extends SuspendContinuation {
        private final CoroutineContext context;

        StackFrame(SuspendContinuation completion, CoroutineContext context) {
            super(null, completion);
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public Object invokeSuspend(Object result) {
            return result;
        }
    }
}
