package unnamed;

/** String helpers of OpenSearchDiscovery. */
public final class StringOps {
    private StringOps() {
    }

    /** text with every oldValue replaced by newValue. */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** True when both are null or equal ignoring case. */
    public static boolean sameText(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
