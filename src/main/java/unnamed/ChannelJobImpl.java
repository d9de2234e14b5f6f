/*
 * Coroutine job bound to a ChannelImpl so the two finish together: normal completion closes the
 * channel with no cause, cancellation closes it with the cancellation cause, and iteration and
 * sending go straight to the channel. Job cancellation first closes the channel and then cancels
 * the job itself.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

public final class ChannelJobImpl extends JobBase implements ChannelReceiver, Mapper {
    public final ChannelImpl channel;

    public ChannelJobImpl(CoroutineContext coroutineContext, ChannelImpl channelImpl) {
        super(coroutineContext, true);
        this.channel = channelImpl;
    }

    @Override
    public final void onCancelled(Throwable cause, boolean handled) {
        // When close does not take the cause and nothing else handled it, the context's exception
        // handler receives it so the error is not dropped.
        if (this.channel.close(cause, false)) {
            return;
        }
        if (handled) {
            return;
        }
        ExceptionHandler.handleException(this.context, cause);
    }

    @Override
    public final void onSuccess(Object obj) {
        Unit unit = (Unit) obj;
        this.channel.close(null, false);
    }

    @Override
    public final ChannelIterator iterator() {
        ChannelImpl channelImpl = this.channel;
        channelImpl.getClass();
        return new ChannelIterator(channelImpl);
    }

    @Override
    public final Object offer(Object obj) {
        throw null;
    }

    @Override
    public final Object map(Continuation continuation, Object obj) {
        return this.channel.send(continuation, obj);
    }

    @Override
    public final void cancel(CancellationException cause) {
        Object obj = getState();
        if (!(obj instanceof CompletedWithError)) {
            // Cancels only when the state is neither a failed completion nor an inactive incomplete
            // state.
            if (!(obj instanceof IncompleteState) || ((IncompleteState) obj).isActive()) {
                if (cause != null) {
                    cancelChannel(cause);
                } else {
                    // With no cause given, a JobCancelledException carrying this job and its
                    // cancellation message is used.
                    cancelChannel(new JobCancelledException(cancellationMessage(), null, this));
                }
            }
        }
    }

    @Override
    public final void cancelChannel(CancellationException cause) {
        // The channel is closed with the cause before the job itself is cancelled.
        this.channel.close(cause, true);
        cancelInternal(cause);
    }
}
