package unnamed;

/** A continuation as the compiled suspend functions take it. */
public interface SuspendFunctionContinuation extends Continuation {
}
