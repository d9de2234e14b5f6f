package unnamed;

/** Throws the standard exceptions with the given message. */
public final class Failures {
    private Failures() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** For a state the code does not expect to reach. */
    public static void unexpected() {
        throw new IllegalStateException("Check failed.");
    }

    public static void unreachable() {
        throw new IllegalStateException("Check failed.");
    }
}
