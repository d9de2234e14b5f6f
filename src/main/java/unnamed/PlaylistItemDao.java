/*
 * Implements TabsDao for tab entities on top of a database handle. Each method wraps its statement
 * in a small query object tagged with a byte selector and hands it, with the caller's
 * continuation, to DatabaseCalls so the call can suspend. Methods whose statements yield nothing
 * useful map any finished result to Unit, while insert, save and getAll return what the helper
 * produced. The two converters are created per instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.List;
import java.util.Map;

/**
 * Each operation runs its query object through the DatabaseCalls transaction helpers, passing database
 * and the continuation.
 */
public final class PlaylistItemDao implements TabsDao {
    public static final Companion Companion = new Companion(null);
    /**
     * Database handle passed to every DatabaseCalls invocation, stored as given.
     */
    public final TransformFunction database;
    public final TabPathConverter pathConverter = new TabPathConverter();
    public final TabStateConverter stateConverter = new TabStateConverter();

    public PlaylistItemDao(TransformFunction database) {
        this.database = (database);
    }

    @Override
    public Object delete(long feedId, Continuation continuation) {
        Object result = DatabaseCalls.performSuspending(continuation,
                new DatabaseQueryFunction(feedId, (byte) 6),
                database,
                false,
                true);

        // COROUTINE_SUSPENDED is passed through so the caller suspends; any completed result is
        // replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object deleteAll(boolean includeDeleted, Continuation continuation) {
        // FlagQuery selectors are 0 for deleteAll, 1 for getAll and 2 for unselectAll, each
        // carrying the boolean argument.
        Object result = DatabaseCalls.performSuspending(continuation,
                new FlagQuery((byte) 0, includeDeleted),
                database,
                false,
                true);

        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object getAll(boolean includeDeleted, Continuation continuation) {
        // The only call here passing true then false for the two flags; the other
        // performSuspending calls pass false then true.
        return DatabaseCalls.performSuspending(continuation,
                new FlagQuery((byte) 1, includeDeleted),
                database,
                true,
                false);
    }

    @Override
    public Object insert(TabEntity entity, Continuation continuation) {
        // DatabaseAction2 selector 0 here and 1 in update choose the statement; the helper's
        // result is returned unchanged.
        return DatabaseCalls.performSuspending(continuation,
                new DatabaseAction2(this, entity, (byte) 0),
                database,
                false,
                true);
    }

    @Override
    public Object save(TabEntity entity, Continuation continuation) {
        // Uses runInTransaction instead of performSuspending, giving SaveTabTask this DAO and the
        // entity.
        return DatabaseCalls.runInTransaction(continuation,
                new SaveTabTask(this, entity, null),
                database);
    }

    @Override
    public Object unselectAll(boolean excludeDeleted, Continuation continuation) {
        Object result = DatabaseCalls.performSuspending(continuation,
                new FlagQuery((byte) 2, excludeDeleted),
                database,
                false,
                true);

        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object update(TabEntity entity, Continuation continuation) {
        Object result = DatabaseCalls.performSuspending(continuation,
                new DatabaseAction2(this, entity, (byte) 1),
                database,
                false,
                true);

        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object updatePosition(int index, long id, Continuation continuation) {
        Object result = DatabaseCalls.performSuspending(continuation,
                new PositionUpdate(index, id),
                database,
                false,
                true);

        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object updatePositions(Map<Long, Integer> feedPositions, Continuation continuation) {
        // Same transaction path as save, with the id-to-position map handed to
        // UpdatePositionsTask.
        Object result = DatabaseCalls.runInTransaction(continuation,
                new UpdatePositionsTask(this, feedPositions, null),
                database);

        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * No extra type converters are declared, so an empty list is returned.
         */
        public final List<TypeConverterSpec> getRequiredConverters() {
            return EmptyList.INSTANCE;
        }
    }
}
