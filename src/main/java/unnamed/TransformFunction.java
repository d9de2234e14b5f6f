package unnamed;

/** The app's copy of Room's RoomDatabase: the base of the database the DAOs run their statements on. */
public abstract class TransformFunction implements Database {

    /** The scope of the database's background work; cancelled when the database closes. */
    public TaskScope coroutineScope;

    /** The database's connection manager: its connection pool (tintTable) and open helper (settings); closed with the database. */
    public BrowserUiHelper connectionManager;

    /** The tracker that tells observers which tables changed; synced before and refreshed after each outermost transaction. */
    public final InvalidationTracker tracker() {
        return getInvalidationTracker();
    }

    /** Stops the invalidation tracker's change checks; part of closing the database. */
    public abstract void release();
}
