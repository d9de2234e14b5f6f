/*
 * Contract for a source that supplies a UriDataSource through getTimeline.
 */
package unnamed;

public interface TimelineProvider {
    UriDataSource getTimeline();
}
