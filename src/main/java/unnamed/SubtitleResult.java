package unnamed;

import androidx.media3.common.C;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subtitle cues decoded from one sample with their timing; a time of C.TIME_UNSET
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
        this.endTimeUs = startTimeUs == C.TIME_UNSET || durationUs == C.TIME_UNSET
                ? C.TIME_UNSET : startTimeUs + durationUs;
        this.cues = Collections.unmodifiableList(new ArrayList(cues));
    }
}
