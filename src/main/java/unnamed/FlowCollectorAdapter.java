/*
 * FlowCollector that forwards each emitted message to the channel of a ChannelJobImpl.
 */
package unnamed;

import kotlin.Unit;

public final class FlowCollectorAdapter implements FlowCollector {
    public final ChannelJobImpl flow;

    public FlowCollectorAdapter(ChannelJobImpl channelJobImpl) {
        this.flow = channelJobImpl;
    }

    @Override
    public final Object emit(Object message, Continuation continuation) {
        ChannelJobImpl channelJobImpl = this.flow;
        Object map = channelJobImpl.channel.map(continuation, message);
        // A suspension marker from the channel is passed straight back so the caller suspends; any
        // other result completes the emit with Unit.
        if (map == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return map;
        }
        return Unit.INSTANCE;
    }
}
