package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

/**
 * Channel that buffers up to capacity elements (0 hands each element straight from a sender to a
 * receiver). A sender that finds no room suspends until a receiver takes its element; a receiver
 * that finds nothing suspends until an element arrives or the channel closes. Closing lets
 * receivers drain what is buffered; closing with cancel drops the buffer and fails the waiters.
 */
public final class ChannelImpl implements Mapper {
    public final int capacity;
    public final ArrayDeque<Object> buffer = new ArrayDeque<>();
    /** Suspended senders, each a pair {continuation, element}. */
    public final ArrayDeque<Object[]> waitingSenders = new ArrayDeque<>();
    /** Suspended receivers, each waiting in ChannelIterator.hasNext. */
    public final ArrayDeque<ChannelIterator> waitingReceivers = new ArrayDeque<>();
    public boolean closed;
    public Throwable closeCause;

    public ChannelImpl(int capacity) {
        this.capacity = capacity;
    }

    /** Exception a sender gets on a closed channel. */
    private Throwable sendException() {
        return this.closeCause != null ? this.closeCause : new IllegalStateException("Channel was closed");
    }

    /** Sends element, returning Unit when done at once or COROUTINE_SUSPENDED. */
    public final Object send(Continuation continuation, Object element) {
        ChannelIterator receiver;
        synchronized (this) {
            if (this.closed) {
                throw sneaky(sendException());
            }
            receiver = this.waitingReceivers.poll();
            if (receiver == null) {
                if (this.buffer.size() < this.capacity) {
                    this.buffer.add(element);
                    return Unit.INSTANCE;
                }
                this.waitingSenders.add(new Object[]{continuation, element});
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            receiver.nextElement = element;
            receiver.hasElement = true;
        }
        receiver.resumeWaiting(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object map(Continuation continuation, Object element) {
        return send(continuation, element);
    }

    /** Sends element only if that needs no suspension; returns whether it was sent. */
    @Override
    public final Object offer(Object element) {
        ChannelIterator receiver;
        synchronized (this) {
            if (this.closed) {
                return Boolean.FALSE;
            }
            receiver = this.waitingReceivers.poll();
            if (receiver == null) {
                if (this.buffer.size() < this.capacity) {
                    this.buffer.add(element);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            receiver.nextElement = element;
            receiver.hasElement = true;
        }
        receiver.resumeWaiting(Boolean.TRUE);
        return Boolean.TRUE;
    }

    /**
     * Takes the next element for iterator: returns TRUE when it was stored in the iterator, FALSE
     * when the channel is closed and drained, or COROUTINE_SUSPENDED after registering it.
     */
    public final Object receive(ChannelIterator iterator) {
        Object[] sender;
        synchronized (this) {
            if (!this.buffer.isEmpty()) {
                iterator.nextElement = this.buffer.poll();
                iterator.hasElement = true;
                // A waiting sender's element takes the freed buffer slot.
                sender = this.waitingSenders.poll();
                if (sender != null) {
                    this.buffer.add(sender[1]);
                }
            } else {
                sender = this.waitingSenders.poll();
                if (sender == null) {
                    if (this.closed) {
                        if (this.closeCause != null) {
                            throw sneaky(this.closeCause);
                        }
                        return Boolean.FALSE;
                    }
                    this.waitingReceivers.add(iterator);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                iterator.nextElement = sender[1];
                iterator.hasElement = true;
            }
        }
        if (sender != null) {
            ((Continuation) sender[0]).resumeWith(Unit.INSTANCE);
        }
        return Boolean.TRUE;
    }

    /**
     * Closes the channel with cause (null for a normal close). With cancel the buffer is dropped
     * and suspended senders fail. Returns false when the channel was already closed.
     */
    public final boolean close(Throwable cause, boolean cancel) {
        ArrayList<Object[]> senders = new ArrayList<>();
        ArrayList<ChannelIterator> receivers = new ArrayList<>();
        synchronized (this) {
            if (this.closed) {
                return false;
            }
            this.closed = true;
            this.closeCause = cause;
            if (cancel) {
                this.buffer.clear();
                senders.addAll(this.waitingSenders);
                this.waitingSenders.clear();
            }
            // Waiting receivers only exist while nothing is buffered.
            receivers.addAll(this.waitingReceivers);
            this.waitingReceivers.clear();
        }
        Throwable failure = cause != null ? cause : new CancellationException("Channel was cancelled");
        for (Object[] sender : senders) {
            ((Continuation) sender[0]).resumeWith(new FailureResult(failure));
        }
        for (ChannelIterator receiver : receivers) {
            receiver.resumeWaiting(cause != null ? new FailureResult(cause) : Boolean.FALSE);
        }
        return true;
    }

    /** Throws any throwable unchanged from a method that declares none. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
