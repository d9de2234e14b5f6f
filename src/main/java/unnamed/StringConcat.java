package unnamed;

/** String building helpers. */
public final class StringConcat {
    private StringConcat() {
    }

    /** Appends the number to the prefix, e.g. joinNumber(2, "mp4a.40.") gives "mp4a.40.2". */
    public static String joinNumber(int number, String prefix) {
        return prefix + number;
    }
}
