package unnamed;

import java.util.regex.Pattern;

/** Regular expression options; value is the java.util.regex.Pattern flag of each. */
public enum RegexFlags {
    IGNORE_CASE(Pattern.CASE_INSENSITIVE),
    MULTILINE(Pattern.MULTILINE),
    LITERAL(Pattern.LITERAL),
    UNIX_LINES(Pattern.UNIX_LINES),
    COMMENTS(Pattern.COMMENTS),
    DOT_MATCHES_ALL(Pattern.DOTALL),
    CANON_EQ(Pattern.CANON_EQ);

    public final int value;

    RegexFlags(int value) {
        this.value = value;
    }
}
