package unnamed;

/** The source an IndexPair is built from. */
public interface PairSource {
}
