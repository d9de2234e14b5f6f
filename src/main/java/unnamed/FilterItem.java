package unnamed;

import java.util.Objects;

/** A filter of the site panel's list: its id and the group it is switched with. */
public final class FilterItem {
    public final String id;
    public final String group;

    public FilterItem(String id, String group) {
        this.id = id;
        this.group = group;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FilterItem && ((FilterItem) other).id.equals(this.id) && Objects.equals(((FilterItem) other).group, this.group);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
