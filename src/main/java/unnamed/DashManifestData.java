package unnamed;

import androidx.media3.common.C;
import java.util.List;

/** A parsed DASH manifest (like media3's DashManifest): dynamic for live, its periods and its duration. */
public final class DashManifestData {
    public final boolean dynamic;
    /** Duration of the whole presentation in ms, or TIME_UNSET. */
    public final long durationMs;
    public final List periods;

    public DashManifestData(boolean dynamic, long durationMs, List periods) {
        this.dynamic = dynamic;
        this.durationMs = durationMs;
        this.periods = periods;
    }

    public PeriodData getPeriod(int index) {
        return (PeriodData) periods.get(index);
    }

    /** Duration of the period in microseconds: up to the next period's start, or to the end of the presentation; TIME_UNSET when unknown. */
    public long getPeriodDuration(int index) {
        PeriodData period = getPeriod(index);
        if (period.durationMs != C.TIME_UNSET) {
            return period.durationMs * 1000L;
        }
        if (index == periods.size() - 1) {
            return durationMs == C.TIME_UNSET ? C.TIME_UNSET : (durationMs - period.startMs) * 1000L;
        }
        return (getPeriod(index + 1).startMs - period.startMs) * 1000L;
    }
}
