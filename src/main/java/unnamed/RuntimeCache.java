package unnamed;

/**
 * Keeps the latest dry-run result that its source loads; refresh shows it again while the cache is
 * active.
 */
public interface RuntimeCache {
    Source getSource();

    MoveFilesEngineDryRunResult getDryRunResult();

    void setDryRunResult(MoveFilesEngineDryRunResult result);

    boolean getActive();

    void refresh();

    /** Loads a dry-run result in a suspending call; null when there is none. */
    interface Source {
        Object load(boolean showUndoStack, SuspendContinuation continuation);
    }
}
