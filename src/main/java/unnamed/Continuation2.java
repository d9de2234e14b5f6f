/*
 * Base for a suspended computation that wraps itself for dispatch on first need and releases that
 * wrapper when done. intercepted() looks up an IoDispatcher under the interceptor key in the
 * context and caches either a DispatchedContinuation or this object. releaseIntercepted() waits
 * until the wrapper's reusable slot no longer holds the waiting marker, detaches any cancellable
 * continuation found there, and stores the completed marker. The context is fixed at construction
 * and is taken from the completion when not passed in.
 */
package unnamed;

import java.util.Objects;

import sun.misc.Unsafe;

public abstract class Continuation2 extends BaseContinuationImpl {
    /**
     * Null until intercepted() first runs. After releaseIntercepted() it holds
     * CompletedContinuation.INSTANCE, which is not null, so a later intercepted() returns that
     * marker instead of building a new wrapper.
     */
    public transient Continuation intercepted;
    public final CoroutineContext context;

    public Continuation2(Continuation completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public Continuation2(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public final void releaseIntercepted() {
        Continuation intercepted = this.intercepted;
        // When no wrapper was made, or the object stood in for itself, there is nothing to detach,
        // but the field is still set to the completed marker below.
        if (intercepted != null && intercepted != this) {
            ContextElement element = this.getContext().get(DownloadController.interceptorKey);
            Objects.requireNonNull(element);
            IoDispatcher dispatcher = (IoDispatcher) element;
            DispatchedContinuation dispatched = (DispatchedContinuation) intercepted;
            Unsafe unsafe;
            long offset;
            // Wait while the reusable continuation slot is still claimed
            do {
                unsafe = UnsafeAccess.UNSAFE;
                offset = DispatchedContinuation.reusableContinuationOffset;
            } while (unsafe.getObjectVolatile(dispatched, offset) == CoroutineRunner.WAITING);

            // The slot is read again once the spin ends. Only a CancellableContinuationImpl found
            // there is detached; any other value is ignored.
            Object value = unsafe.getObjectVolatile(dispatched, offset);
            CancellableContinuationImpl cancellable;
            if (value instanceof CancellableContinuationImpl) {
                cancellable = (CancellableContinuationImpl) value;
            } else {
                cancellable = null;
            }
            if (cancellable != null) {
                cancellable.detachChild();
            }
        }

        this.intercepted = CompletedContinuation.INSTANCE;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Objects.requireNonNull(context);
        return context;
    }

    public final Continuation intercepted() {
        Continuation intercepted = this.intercepted;
        if (intercepted == null) {
            IoDispatcher dispatcher = (IoDispatcher) this.getContext().get(DownloadController.interceptorKey);
            Continuation result;
            if (dispatcher != null) {
                result = new DispatchedContinuation(dispatcher, this);
            } else {
                result = this;
            }

            this.intercepted = result;
            return result;
        }

        return intercepted;
    }
}
