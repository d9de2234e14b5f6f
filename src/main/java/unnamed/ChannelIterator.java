package unnamed;

import java.util.NoSuchElementException;

/**
 * Receiving cursor of a ChannelImpl: hasNext fetches the next element, suspending while none is
 * available, and next returns it.
 */
public final class ChannelIterator implements ResultSink {
    public final ChannelImpl channel;
    public Object nextElement;
    public boolean hasElement;
    private Continuation waiting;

    public ChannelIterator(ChannelImpl channel) {
        this.channel = channel;
    }

    /** Returns TRUE or FALSE, or COROUTINE_SUSPENDED and later resumes continuation with it. */
    public final Object hasNext(Continuation continuation) {
        if (this.hasElement) {
            return Boolean.TRUE;
        }
        // Set before receive, since a sender may resume it as soon as it is registered.
        this.waiting = continuation;
        Object result = this.channel.receive(this);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            this.waiting = null;
        }
        return result;
    }

    public final Object next() {
        if (!this.hasElement) {
            throw new NoSuchElementException("hasNext was not called");
        }
        Object element = this.nextElement;
        this.nextElement = null;
        this.hasElement = false;
        return element;
    }

    /** Resumes the suspended hasNext with result: TRUE, FALSE or a FailureResult. */
    public final void resumeWaiting(Object result) {
        Continuation continuation = this.waiting;
        this.waiting = null;
        continuation.resumeWith(result);
    }
}
