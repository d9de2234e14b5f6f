package unnamed;

/** A slot of a SyncPool; used only under the pool's monitor. */
public abstract class PoolSlot {
    /** Takes this slot for the pool; false if it is already taken. */
    public abstract boolean allocate(SyncPool pool);

    /** Gives the slot back and returns the callers to resume afterwards (entries may be null). */
    public abstract Resumable[] free(SyncPool pool);
}
