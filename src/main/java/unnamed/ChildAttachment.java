package unnamed;

/** Handle that ties a child to its parent job. */
public interface ChildAttachment extends Releasable {
  /** Passes the cancellation cause of the parent to the child. */
  boolean childCancelled(Throwable cause);

  /** Returns the parent of this child. */
  CoroutineJob getParent();
}
