package unnamed;

/** withContext for the app's compiled suspend functions. */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /**
     * Runs block in context: in place when its dispatcher needs no dispatch (returning the block's result),
     * else on the dispatcher, which then resumes completion (returning COROUTINE_SUSPENDED).
     */
    public static Object withContext(CoroutineContext context, CoroutineFunction block, Continuation completion) {
        IoDispatcher dispatcher = (IoDispatcher) context.get(IoDispatcher.KEY);
        if (dispatcher == null || !dispatcher.isDispatchNeeded(context)) {
            return block.combine(null, completion);
        }
        dispatcher.dispatch(context, () -> {
            Object result;
            try {
                result = block.combine(null, completion);
            } catch (Throwable e) {
                result = new FailureResult(e);
            }
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                completion.resumeWith(result);
            }
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
