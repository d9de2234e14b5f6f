package unnamed;

/** Lock object that a group of background tasks synchronizes on. */
public final class TaskLock {
}
