package unnamed;

/** A timeline made of the timelines of its children, one per media item, in order. */
public abstract class TimelineData extends BaseTimeline {
    public final BaseTimeline[] children;

    public TimelineData(BaseTimeline[] children) {
        this.children = children;
    }
}
