package unnamed;

/** Handle of a launched coroutine's job, through which it can be cancelled. */
public interface JobHandle extends JobHandle2 {
    /** Starts the job if it is still new; the app's launch starts its jobs at once, so this gives false. */
    default boolean start() {
        return false;
    }
}
