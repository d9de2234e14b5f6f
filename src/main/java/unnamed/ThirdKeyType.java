package unnamed;

/** Timeline that a media source publishes to its callers (see BaseMediaSource.refreshSourceInfo). */
public abstract class ThirdKeyType extends BaseTimeline {
}
