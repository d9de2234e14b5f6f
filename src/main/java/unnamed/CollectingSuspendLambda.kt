/*
 * Implements a value collector that works in one of two modes, chosen by which constructor built
 * it. In kind 0, emit runs a flow collection through FlowOps.runCollect and then passes that
 * collection's result to a target collector. In kind 1, emit runs the value through a
 * MergedSuspendLambda inside a stored coroutine context without switching dispatch. The kind 0
 * path is a resumable state machine. Its progress and the pending collector are kept in a
 * CollectContinuation frame, and a later resume picks up from that frame.
 */
package unnamed

import unnamed.CoroutineContext as CoroutineCtx
import unnamed.Function as FunctionRef

// kind 区分两种用法: 0 = 先收集再转发给 target, 1 = 在 target 上下文中不切换调度地转发
class CollectingSuspendLambda : ValueCollector {
    /**
     * 1 from the context constructor, 0 from the three-argument constructor; emit branches on it
     * and casts the other fields to match.
     */
    val kind: Byte
    /**
     * A ValueCollector when kind is 0 and a CoroutineCtx when kind is 1, so the casts in emit only
     * hold for the matching kind.
     */
    val target: Any?
    val state: Any?
    val block: FunctionRef

    /**
     * The count from ThreadContexts.countElements is kept in state and handed to
     * withContextUndispatched on every emit.
     */
    constructor(collector: ValueCollector, context: CoroutineCtx) {
        kind = 1
        this.target = context
        state = ThreadContexts.countElements(context)
        block = MergedSuspendLambda(collector, null, 24.toByte())
    }

    constructor(target: ValueCollector, state: StateSource, block: FlowFunction) {
        kind = 0
        this.target = target
        this.state = state
        this.block = block
    }

    override fun emit(value: Any?, continuation: SuspendContinuation): Any? {
        val kind = this.kind
        var unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val block = this.block
        val state = this.state
        val target = this.target
        when (kind.toInt()) {
            0 -> {
                var frame: CollectContinuation? = null
                // 复用已有帧时清除 label 的最高位标记
                if (continuation is CollectContinuation) {
                    val label = continuation.label
                    if ((label and Int.MIN_VALUE) != 0) {
                        continuation.label = label - Int.MIN_VALUE
                        frame = continuation
                    }
                }
                // A fresh frame starts at label 0, so the collection runs from the beginning.
                if (frame == null) {
                    frame = CollectContinuation(this, continuation)
                }
                var result = frame.result
                val label = frame.label
                val collector: ValueCollector?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    collector = frame.collector
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    collector = target as ValueCollector
                    val source = state as StateSource
                    val function = block as FlowFunction
                    // Stored before the possible suspension so that resuming at label 1 can still
                    // reach the collector.
                    frame.collector = collector
                    frame.label = 1
                    result = FlowOps.runCollect(frame, function, source, true, false)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Label 2 is set before forwarding, so a resume after the forwarded emit suspends
                // only checks for failure and returns unit.
                frame.collector = null
                frame.label = 2
                if (collector!!.emit(result, frame) !== suspended) {
                    return unit
                }
                unit = suspended
                return unit
            }
            else -> {
                // Any result other than COROUTINE_SUSPENDED is reported to the caller as unit.
                val result = ContextSwitch.withContextUndispatched(
                    target as CoroutineCtx, value, state, block as MergedSuspendLambda, continuation
                )
                return if (result === suspended) result else unit
            }
        }
    }
}
