/*
 * Represents one regular expression match over an input and finds the following match by
 * restarting the same pattern after it. Group values are built on first request and cached.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatch {
    public GroupValueList groupValues;
    public final Matcher matcher;
    public final CharSequence input;
    public final MatchGroups groups;

    public RegexMatch(Matcher matcher, CharSequence charSequence) {
        this.matcher = matcher;
        this.input = charSequence;
        this.groups = new MatchGroups(this);
    }

    public final List getGroupValues() {
        GroupValueList groupValues = this.groupValues;
        if (groupValues == null) {
            groupValues = new GroupValueList(this);
            this.groupValues = groupValues;
        }
        return groupValues;
    }

    public final RegexMatch next() {
        Matcher matcher = this.matcher;
        // An empty match advances by one so the next search cannot repeat it
        int end = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // For an empty match at index 4 of a 4-character input, end becomes 5, so null is
        // returned.
        if (end > this.input.length()) {
            return null;
        }
        Matcher pattern = this.matcher.pattern().matcher(this.input);
        if (pattern.find(end)) {
            return new RegexMatch(pattern, this.input);
        }
        return null;
    }
}
