/*
 * Immutable holder of a timeline state together with a position and a duration, both in
 * milliseconds.
 */
package unnamed;

public final class PositionInfo {
    public final TimelineState timeline;
    public final long positionMs;
    public final long durationMs;

    public PositionInfo(TimelineState timeline, long positionMs, long durationMs) {
        this.timeline = timeline;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }
}
