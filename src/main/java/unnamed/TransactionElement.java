package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Context element of a running database transaction: the dispatcher bound to the transaction
 * thread and the job that keeps that thread; nested users are counted.
 */
public final class TransactionElement extends AbstractCoroutineContextElement {
    public static final KeyType Key = new KeyType();

    public final Job transactionThreadControlJob;
    public final ContinuationInterceptor dispatcher;
    private final AtomicInteger referenceCount = new AtomicInteger(0);

    public TransactionElement(Job transactionThreadControlJob, ContinuationInterceptor dispatcher) {
        super(Key);
        this.transactionThreadControlJob = transactionThreadControlJob;
        this.dispatcher = dispatcher;
    }

    public void acquire() {
        referenceCount.incrementAndGet();
    }

    /** The last release cancels the control job, which frees the transaction thread. */
    public void release() {
        int count = referenceCount.decrementAndGet();
        if (count < 0) {
            throw new IllegalStateException("Transaction was never started or was already released.");
        }
        if (count == 0) {
            transactionThreadControlJob.cancel(null);
        }
    }

    /** Key of TransactionElement in a coroutine context. */
    public static final class KeyType implements CoroutineContext.Key<TransactionElement> {
        private KeyType() {
        }
    }
}
