package unnamed;

import java.util.regex.Matcher;

/** One regex match found by matcher in input; next() finds the following match. */
public final class MatchResult {
    public final Matcher matcher;
    public final CharSequence input;

    public MatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /** The matched text. */
    public String getValue() {
        return matcher.group();
    }

    /** The texts of the groups of this match, group 0 first; a group that took no part reads as "". */
    public MatchGroupList groupValues() {
        return new GroupValueList(new RegexMatch(matcher, input));
    }

    /** The groups of this match, group 0 first; a group that took no part is null. */
    public MatchGroups getGroups() {
        return new MatchGroups(new RegexMatch(matcher, input));
    }

    /**
     * Searches again from the end of this match, one character further for an empty match;
     * returns null when there is no further match.
     */
    public MatchResult next() {
        int end = matcher.end();
        int nextIndex = end + (end == matcher.start() ? 1 : 0);
        if (nextIndex > input.length()) {
            return null;
        }
        Matcher nextMatcher = matcher.pattern().matcher(input);
        return nextMatcher.find(nextIndex) ? new MatchResult(nextMatcher, input) : null;
    }
}
