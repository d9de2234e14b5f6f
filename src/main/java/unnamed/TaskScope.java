package unnamed;

/** Scope that background tasks are launched in; its context carries the job that cancels them all. */
public interface TaskScope {
    CoroutineContext getCoroutineContext();
}
