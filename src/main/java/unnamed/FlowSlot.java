package unnamed;

/** The pool slot of one collector: index is its position, -1 while the slot is free. */
public final class FlowSlot extends PoolSlot {
    private static final Resumable[] NONE = new Resumable[0];

    public long index = -1L;
    // The collector waiting in this slot, if it is suspended.
    public Resumable cont;

    @Override
    public final boolean allocate(SyncPool pool) {
        if (this.index >= 0) {
            return false;
        }
        this.index = 0L;
        return true;
    }

    @Override
    public final Resumable[] free(SyncPool pool) {
        this.index = -1L;
        this.cont = null;
        return NONE;
    }
}
