package unnamed;

/** A continuation of a coroutine body, as created and resumed by the coroutine machinery. */
public interface CoroutineContinuation extends Continuation {
}
