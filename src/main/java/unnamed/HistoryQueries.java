package unnamed;

/**
 * The queries on table history. Each takes the caller's continuation last and returns the result,
 * or the suspension marker while suspended.
 */
public interface HistoryQueries {
    /** Every row, as a List of HistoryItem. */
    Object getAll(Continuation continuation);

    /** Stores item; the result is the new row id. */
    Object insert(HistoryItem item, Continuation continuation);

    Object delete(HistoryItem[] items, Continuation continuation);

    Object deleteWhereTimeLessThan(long time, Continuation continuation);

    /** The number of rows. */
    Object count(Continuation continuation);

    /** Every row, newest first. */
    Object allByTime(Continuation continuation);

    /** The count newest rows, newest first. */
    Object last(int count, Continuation continuation);

    Object updateTitle(long id, String title, Continuation continuation);

    /** The most visited urls, most visited first. */
    Object frequentlyUsedUrls(Continuation continuation);
}
