/*
 * Mode 0 collects the owner's event flow into an OpenAction; other modes join the delegate's job.
 */
package unnamed

class DualModeContinuation(
    private val owner: Session,
    private val mode: Byte,
) {
    suspend fun run() {
        if (mode == 0.toByte()) {
            owner.component.events.flow.collect(OpenAction(owner, 1))
            return
        }

        owner.delegate.job.join()
    }
}
