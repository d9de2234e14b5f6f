package unnamed;

/** Work that runs once the shared AudioManager is set (TaskRunnable2 kind 1). */
public interface Initializer {
    void init();
}
