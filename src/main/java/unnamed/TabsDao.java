package unnamed;

import java.util.Map;

/**
 * The queries on table tabs. Each takes the caller's continuation last and returns the result,
 * or the suspension marker while suspended.
 */
public interface TabsDao {
    Object delete(long id, Continuation continuation);

    /** Deletes the incognito tabs or the others. */
    Object deleteAll(boolean incognito, Continuation continuation);

    /** The incognito tabs or the others, in position order, as a List of TabEntity. */
    Object getAll(boolean incognito, Continuation continuation);

    /** Stores entity; the result is the new row id. */
    Object insert(TabEntity entity, Continuation continuation);

    /** Inserts entity when it has no id yet, else updates it; the result is its row id. */
    Object save(TabEntity entity, Continuation continuation);

    Object unselectAll(boolean incognito, Continuation continuation);

    Object update(TabEntity entity, Continuation continuation);

    Object updatePosition(int position, long id, Continuation continuation);

    /** Sets the position of each tab id in positions, in one transaction. */
    Object updatePositions(Map<Long, Integer> positions, Continuation continuation);
}
