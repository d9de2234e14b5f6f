package unnamed;

/**
 * Owner of a suspending process call; ProcessingContinuation re-enters it with its saved state
 * when resumed.
 */
public interface ProcessingOwner {
    /** Returns the result, or CoroutineSingletons.COROUTINE_SUSPENDED when the call suspends. */
    Object process(Object input, Continuation continuation);
}
