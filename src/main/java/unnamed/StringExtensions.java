package unnamed;

/** String helpers: prefix tests, literal replacement and null-safe equality. */
public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /** Replaces every occurrence of oldValue, scanning left to right without overlaps. */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static boolean nullableEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
