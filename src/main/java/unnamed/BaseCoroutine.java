package unnamed;

/** Root of the coroutine base classes; it declares no members. */
public abstract class BaseCoroutine {
}
