package unnamed;

/**
 * Base of the objects {@link InstanceCache} keeps one of per class. Subclasses need a public
 * no-argument constructor; the scope, when set, is cancelled as the instance is released.
 */
public abstract class CachedInstance {
    public TaskScope scope;

    /** Called once when the cache lets go of the instance. */
    public void onCleared() {
    }
}
