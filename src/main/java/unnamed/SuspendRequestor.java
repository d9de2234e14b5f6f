/*
 * Suspending operation taking a string input, a result callback and the caller's continuation.
 */
package unnamed;

public abstract interface SuspendRequestor {
   Object execute(String input, ResultCallback callback, Continuation2 continuation);
}
