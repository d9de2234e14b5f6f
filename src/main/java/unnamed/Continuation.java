/*
 * Contract for resuming suspended work with a result, given its context.
 */
package unnamed;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
