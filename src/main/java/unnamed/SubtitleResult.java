package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subtitle cues decoded from one sample with their timing; a time of -9223372036854775807
 * (C.TIME_UNSET) means unknown.
 */
public final class SubtitleResult {
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;
    public final List cues;

    public SubtitleResult(long startTimeUs, long durationUs, List cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // The end is known only when both start and duration are.
        this.endTimeUs = startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L
                ? -9223372036854775807L : startTimeUs + durationUs;
        this.cues = Collections.unmodifiableList(new ArrayList(cues));
    }
}
