package unnamed;

/**
 * Identifies a media period in a timeline (like media3's MediaPeriodId): the period uid and, for an ad, its ad group
 * and index in the group.
 */
public final class FourthKeyType {
    public final Object uid;
    /** Ad group of the period, or -1 when it is content. */
    public final int adGroup;
    /** Index of the ad in its group, or -1 when it is content. */
    public final int adIndex;
    /** For content, the index of the next ad group after the playing position, or -1 when none follows. */
    public final int position;

    public FourthKeyType(Object uid, int adGroup, int adIndex, int position) {
        this.uid = uid;
        this.adGroup = adGroup;
        this.adIndex = adIndex;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FourthKeyType other)) {
            return false;
        }
        return this.uid.equals(other.uid) && this.adGroup == other.adGroup && this.adIndex == other.adIndex
                && this.position == other.position;
    }

    @Override
    public final int hashCode() {
        return (((527 + this.uid.hashCode()) * 31 + this.adGroup) * 31 + this.adIndex) * 31 + this.position;
    }
}
