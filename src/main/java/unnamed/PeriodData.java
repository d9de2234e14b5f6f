package unnamed;

import java.util.List;

/** One period of a DASH manifest: its start and duration in ms (TIME_UNSET when not given) and its adaptation sets. */
public final class PeriodData {
    public final long startMs;
    public final long durationMs;
    public final List adaptationSets;

    public PeriodData(long startMs, long durationMs, List adaptationSets) {
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.adaptationSets = adaptationSets;
    }
}
