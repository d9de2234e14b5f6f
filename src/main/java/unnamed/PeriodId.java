package unnamed;

import java.util.Objects;

/**
 * Identifies a media period (like media3's MediaPeriodId): the period uid and, for an ad, its ad
 * group and index in the group (-1 when the period is not an ad).
 */
public final class PeriodId {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequenceNumber;
    /** Index of the next ad group after the period's content, or -1. */
    public final int nextAdGroupIndex;

    public PeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    /** An id of content (not an ad) in the period. */
    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this(periodUid, -1, -1, windowSequenceNumber, -1);
    }

    public final boolean isAd() {
        return this.adGroupIndex != -1;
    }

    /** Whether other identifies the same period, ad and window sequence. */
    public final boolean sameAs(PeriodId other) {
        if (this == other) {
            return true;
        }
        return other != null && Objects.equals(this.periodUid, other.periodUid)
                && this.adGroupIndex == other.adGroupIndex && this.adIndexInAdGroup == other.adIndexInAdGroup
                && this.windowSequenceNumber == other.windowSequenceNumber && this.nextAdGroupIndex == other.nextAdGroupIndex;
    }
}
