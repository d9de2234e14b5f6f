package unnamed;

/** The owner whose lifecycle events are reported to listeners. */
public interface LifecycleSource {
}
