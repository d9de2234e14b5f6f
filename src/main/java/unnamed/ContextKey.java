package unnamed;

/** Key of an element of a {@link CoroutineContext}; keys are compared by identity. */
public interface ContextKey {
}
