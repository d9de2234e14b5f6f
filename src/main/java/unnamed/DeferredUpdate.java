package unnamed;

/** A state change held back until the posted TaskRunnable (type 9) applies it. */
public interface DeferredUpdate {
    void apply();
}
