/*
 * A timed task that, when run, resumes the stored continuation with the stored work item; toString
 * appends the continuation to the base description.
 */
package unnamed;

public final class DelayedTask extends TimedTask {
    public final WorkItem blockNode;
    public final SuspendedContinuation cont;

    public DelayedTask(WorkItem workItem, long time, SuspendedContinuation continuation) {
        super(time, false);
        this.blockNode = workItem;
        this.cont = continuation;
    }

    @Override // unnamed.TimedTask
    public final void run() {
        this.cont.resume(this.blockNode);
    }

    @Override // unnamed.TimedTask
    public final String toString() {
        return super.toString() + this.cont;
    }
}
