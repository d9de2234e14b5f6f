package unnamed;

/** Thrown where an operation has no implementation (Kotlin's NotImplementedError). */
public final class MissingImplementationError extends Error {
    public MissingImplementationError(int unused) {
        super("An operation is not implemented.");
    }
}
