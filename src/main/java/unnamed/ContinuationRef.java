package unnamed;

/**
 * The caller's continuation that a {@link ContinuationState} frame completes.
 */
public interface ContinuationRef extends Continuation {
}
