package unnamed;

import java.util.AbstractList;

/**
 * Texts of the groups of a RegexMatch, group 0 first. A group that took no part in the match
 * reads as "".
 */
public final class GroupValueList extends AbstractList implements MatchGroupList {
    public final RegexMatch match;

    public GroupValueList(RegexMatch match) {
        this.match = match;
    }

    @Override
    public final Object get(int index) {
        String value = this.match.matcher.group(index);
        return value != null ? value : "";
    }

    @Override
    public final int size() {
        return this.match.matcher.groupCount() + 1;
    }
}
