package unnamed;

/** A cancellable continuation linked to its parent job through a handle it can detach. */
public class CancellableContinuationImpl extends CancellableContinuation {
    /** Handle of this continuation's registration as a child of the parent job, or null. */
    public volatile DisposableHandle parentHandle;

    public CancellableContinuationImpl(Continuation delegate) {
        super(delegate);
    }

    /** Drops the link to the parent job, so the parent no longer cancels this continuation. */
    public final void detachChild() {
        DisposableHandle handle = this.parentHandle;
        if (handle != null) {
            handle.dispose();
            this.parentHandle = null;
        }
    }
}
