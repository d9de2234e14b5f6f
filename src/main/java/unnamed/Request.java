package unnamed;

public abstract class Request implements Schedulable {

    public final SourceHolder sourceHolder;

    public final TransferSpec scheduler;

    public final byte priority;

    public final Format kind;

    public final int retryCount;

    public final Object payload;

    public final long timeoutMs;

    public final long deadlineMs;

    public final long id;

    /**
     * id comes from a shared counter, so ids rise in creation order across all requests. priority
     * is narrowed to a byte, so 300 becomes 44.
     */
    public Request(
            UriDataSource src,
            TransferSpec scheduler,
            int priority,
            Format kind,
            int retryCount,
            Object payload,
            long timeoutMs,
            long deadlineMs,
            String idPrefix
    ) {
        this.sourceHolder = new SourceHolder(src);
        this.scheduler = scheduler;
        this.priority = (byte) priority;
        this.kind = kind;
        this.retryCount = retryCount;
        this.payload = payload;
        this.timeoutMs = timeoutMs;
        this.deadlineMs = deadlineMs;
        this.id = RequestIdGenerator.counter.getAndIncrement();
    }
}
