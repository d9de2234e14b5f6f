package unnamed;

import java.util.ArrayList;
import java.util.List;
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

    /**
     * The first count tabs that are not incognito, in position order. The DAO runs its statement at
     * once on the calling thread (see DatabaseCalls), so no continuation is handed on.
     */
    @SuppressWarnings("unchecked")
    default List<TabEntity> getAll(int count) {
        List<TabEntity> tabs = (List<TabEntity>) getAll(false, null);
        return tabs.size() > count ? new ArrayList<>(tabs.subList(0, Math.max(count, 0))) : tabs;
    }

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
