package unnamed;

/** Marks the ValueExtractor constructor that makes kind 4; it carries nothing. */
public final class ParseHint {
    private ParseHint() {
    }
}
