package unnamed;

/** A unit of work handed to a suspended continuation when it resumes. */
public interface WorkItem {
}
