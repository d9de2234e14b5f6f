package unnamed;

/** Text helpers. */
public final class TextOps {
    private TextOps() {
    }

    /** text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return text.toString().trim();
    }
}
