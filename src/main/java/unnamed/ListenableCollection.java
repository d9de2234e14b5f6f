package unnamed;

/**
 * A collection that tells registered callbacks when it changes.
 */
public interface ListenableCollection {
    /**
     * Registers callback; with initialTrigger it is also called once right away.
     */
    void addListener(boolean initialTrigger, ResultCallback callback);

    void removeListener(ResultCallback callback);
}
