package unnamed;

import androidx.media3.common.C;

/** The progressive period a seek map is published for (like media3's ProgressiveMediaPeriod). */
public final class AdSource {
    /** Duration of the period's media in microseconds, C.TIME_UNSET while unknown; it may change as loading goes on. */
    public long length = C.TIME_UNSET;
}
