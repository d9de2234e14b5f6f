package unnamed;

/** A lifecycle source that owns the tracker its events are handed to. */
public interface LifecycleTrackerOwner extends LifecycleSource {
    LifecycleTracker getLifecycleTracker();
}
