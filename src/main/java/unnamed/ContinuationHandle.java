package unnamed;

/** Continuation handed to a suspending call to receive its result. */
public interface ContinuationHandle extends Continuation {
}
