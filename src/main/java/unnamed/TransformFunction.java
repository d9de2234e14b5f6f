package unnamed;

/** The app's copy of Room's RoomDatabase: the base of the database the DAOs run their statements on. */
public abstract class TransformFunction implements Database {

    /** The tracker that tells observers which tables changed; synced before and refreshed after each outermost transaction. */
    public final InvalidationTracker tracker() {
        return getInvalidationTracker();
    }

    /** Stops the invalidation tracker's change checks; part of closing the database. */
    public abstract void release();
}
