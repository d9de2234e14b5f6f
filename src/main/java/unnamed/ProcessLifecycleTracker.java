package unnamed;

/**
 * The lifecycle of the whole process, built from activity counts. A delayed DispatchRunnable
 * (kind 6) sends ON_PAUSE and then ON_STOP once the counts drop to zero.
 */
public final class ProcessLifecycleTracker implements LifecycleSource {
    // Activities now started; ON_PAUSE is sent only when none is.
    public int startedActivities;
    // Activities now created; ON_STOP also needs none.
    public int createdCount;
    // True once ON_PAUSE was sent for the process.
    public boolean isFirstStart = true;
    // True once ON_STOP was sent for the process.
    public boolean isResumed = true;
    public final LifecycleStateMachine lifecycleRegistry = new LifecycleStateMachine(this);
}
