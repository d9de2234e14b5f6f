package unnamed;

/** Number parsing that gives null instead of throwing. */
public final class StringParsing {
    private StringParsing() {
    }

    /** text as an int in radix, or null when it is not one. */
    public static Integer toIntOrNull(int radix, String text) {
        try {
            return Integer.valueOf(Integer.parseInt(text, radix));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
