package unnamed;

/** A coroutine context that is a single element stored under its own key. */
public interface ContextElement extends CoroutineContext {
    ContextKey getKey();

    @Override
    default ContextElement get(ContextKey key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, CoroutineFunction operation) {
        return operation.combine(initial, this);
    }

    @Override
    default CoroutineContext minusKey(ContextKey key) {
        return getKey() == key ? CoroutineContext.EMPTY : this;
    }
}
