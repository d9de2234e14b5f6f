package unnamed;

/** String building as compiled Kotlin templates do it. */
public final class Strings {
    private Strings() {
    }

    /** prefix followed by value, e.g. "f5". */
    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
