package unnamed;

/**
 * Implementations supply a start, a duration, a sample count and a position mapping.
 */
public interface MediaTimeline extends ContinuationContext {

    long translateTime(long position);

    long getStartUs();

    long getDurationUs();

    int getSampleCount();
}
