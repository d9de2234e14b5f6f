package unnamed;

/** Marker for a value not computed yet, and the context key of a coroutine's job. */
public final class UninitializedSentinel {
    public static final UninitializedSentinel INSTANCE = new UninitializedSentinel();

    /** Key under which a coroutine's job sits in its context. */
    public static final ContextKey jobKey = new ContextKey() {
        @Override
        public String toString() {
            return "Job";
        }
    };

    /**
     * The player manager whose playback moved to the picture-in-picture window; null when none. Only
     * one exists at a time.
     */
    public static PlayerManager activeManager;
    /** The picture-in-picture activity showing activeManager's playback (an Activity), or null. */
    public static java.lang.ref.Reference activityRef;

    private UninitializedSentinel() {
    }

    @Override
    public String toString() {
        return "UNINITIALIZED_VALUE";
    }
}
