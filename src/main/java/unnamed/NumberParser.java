package unnamed;

/** Number parsing that gives null instead of throwing. */
public final class NumberParser {
    private NumberParser() {
    }

    /** The decimal long in text, or null when text is not one (as Kotlin's toLongOrNull). */
    public static Long parseLongOrNull(String text) {
        try {
            return Long.valueOf(Long.parseLong(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The int in text in the given radix, or null when text is not one (as Kotlin's toIntOrNull). */
    public static Integer parseInt(int radix, String text) {
        try {
            return Integer.valueOf(Integer.parseInt(text, radix));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
