package unnamed;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The queries on table downloads. The suspending ones take the caller's continuation last and
 * return the result, or the suspension marker while suspended.
 */
public interface DownloadDao {
    Object delete(List<Long> ids, Continuation completion);

    /** Deletes the ended downloads made in kids mode. */
    Object deleteEndedOfKids(Continuation completion);

    /** Deletes the ended downloads not made in kids mode. */
    Object deleteEndedOfMain(Continuation completion);

    /** The download with row id id, or null. */
    Object get(long id, Continuation completion);

    /** Stores item; the result is the new row id. */
    Object insert(DownloadItem item, Continuation completion);

    /** Sets the download to failed with message as its error. */
    Object markInterrupted(long id, String message, Continuation completion);

    /** Every download, newest first, again on each change of the table. */
    Flow observeAll();

    /** The kids-mode downloads, newest first, again on each change of the table. */
    Flow observeKids();

    Object setStatus(long id, int status, String error, Continuation completion);

    Object update(DownloadItem item, Continuation completion);

    Object updateProgress(long id, long downloaded, long total, Continuation completion);

    /** The downloads with that status, as a List of DownloadItem. */
    Object withStatus(int status, Continuation completion);

    Object delete(DownloadItem item, Continuation completion);
}
