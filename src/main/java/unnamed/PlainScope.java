package unnamed;

/** Scoped model with no state of its own; it only owns the closeables of its base class. */
public final class PlainScope extends CloseableScope {
}
