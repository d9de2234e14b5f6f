package unnamed;

/** Supplies the first match of pattern in input, which starts a sequence of matches. */
public final class PatternSequence implements Action {
    public final UrlTagPattern pattern;
    public final CharSequence input;
    public final byte kind;

    public PatternSequence(UrlTagPattern pattern, CharSequence input, byte kind) {
        this.pattern = pattern;
        this.input = input;
        this.kind = kind;
    }

    /** The first match from index 0, or null. */
    @Override
    public Object invoke() {
        java.util.regex.Matcher matcher = pattern.regex.matcher(input);
        return matcher.find(0) ? new MatchResult(matcher, input) : null;
    }
}
