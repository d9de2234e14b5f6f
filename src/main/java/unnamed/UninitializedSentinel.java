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

    private UninitializedSentinel() {
    }

    @Override
    public String toString() {
        return "UNINITIALIZED_VALUE";
    }
}
