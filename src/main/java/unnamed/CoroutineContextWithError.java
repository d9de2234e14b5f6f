/*
 * Pairs a coroutine context with a throwable. All four context operations go to the wrapped
 * context, so the error field never affects lookups, folding, combining or key removal.
 */
package unnamed;

public final class CoroutineContextWithError implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable error;

    public CoroutineContextWithError(CoroutineContext context, Throwable error) {
        this.context = context;
        this.error = error;
    }

    @Override
    public final Object fold(Object initial, CoroutineFunction operation)  {
        return this.context.fold(initial, operation);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context)  {
        // Returns the wrapped context's result, so the error is not carried into the combined
        // context.
        return this.context.plus(context);
    }

    @Override
    public final ContextElement get(ContextKey key)  {
        return this.context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key)  {
        return this.context.minusKey(key);
    }
}
