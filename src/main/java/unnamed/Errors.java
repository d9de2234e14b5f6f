package unnamed;

/** Throws the standard exceptions with the given message. */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        Failures.illegalState(message);
    }
}
