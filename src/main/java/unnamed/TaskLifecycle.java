package unnamed;

/** Marks a task whose run is tied to a lifecycle. */
public interface TaskLifecycle {
}
