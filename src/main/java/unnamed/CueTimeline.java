package unnamed;

import java.util.List;

/** Subtitle cues on a timeline of event times (microseconds), like media3's Subtitle. */
public interface CueTimeline {
    /** Index of the first event after timeUs, or -1 when there is none. */
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    /** The cues shown at timeUs. */
    List<?> getCues(long timeUs);
}
