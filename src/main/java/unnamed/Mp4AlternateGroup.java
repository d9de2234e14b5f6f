package unnamed;

/** A media group identifier that is used to indicate one or more tracks are alternates of each other. */
public final class Mp4AlternateGroup implements TrackGroupKey {

    /**
     * Tracks whose keys hold the same group value are treated as alternates.
     */
    public final int group;

    /** Creates a new {@link TrackGroupKey} with the given {@code group} value. */
    public Mp4AlternateGroup(int group) {
        this.group = group;
    }

    @Override
    public final boolean equals(Object other) {
        Object obj = other;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4AlternateGroup)) {
            return false;
        }
        // Equality depends only on the group value, matching hashCode below.
        Mp4AlternateGroup trackGroupKeyImpl = (Mp4AlternateGroup) other;
        int thisGroup = this.group;
        int otherGroup = trackGroupKeyImpl.group;
        return thisGroup == otherGroup;
    }

    @Override
    public final int hashCode() {
        // Equal to the group value itself, since Integer.hashCode returns the int.
        return Integer.valueOf(this.group).hashCode();
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.group;
    }
}
