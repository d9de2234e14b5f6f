package unnamed;

/** Throws IllegalStateException with message. */
public final class sw0 {
    private sw0() {
    }

    public static void p(String message) {
        throw new IllegalStateException(message);
    }
}
