package unnamed;

/** Result of an operation. */
public interface Outcome {
}
