package unnamed;

/**
 * Owner of a suspending handle call; ContinuationWrapper re-enters it with its saved state when
 * resumed.
 */
public interface ContinuationOwner {
    /** Returns the result, or CoroutineSingletons.COROUTINE_SUSPENDED when the call suspends. */
    Object handle(Object input, Continuation continuation);
}
