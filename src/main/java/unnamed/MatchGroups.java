package unnamed;

import java.util.AbstractList;

/**
 * Groups of a RegexMatch, group 0 first. get gives the group's text, or null when the group took
 * no part in the match.
 */
public final class MatchGroups extends AbstractList implements MatchGroupList {
    public final RegexMatch match;

    public MatchGroups(RegexMatch match) {
        this.match = match;
    }

    @Override
    public final Object get(int index) {
        return this.match.matcher.group(index);
    }

    @Override
    public final int size() {
        return this.match.matcher.groupCount() + 1;
    }
}
