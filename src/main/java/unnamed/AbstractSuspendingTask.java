/*
 * Abstract base that joins ClosableResource and TaskLifecycle, adding no members.
 */
package unnamed;

public abstract class AbstractSuspendingTask implements ClosableResource, TaskLifecycle {
}
