package unnamed;

/**
 * The body that DeferredTask (kind 1) runs blocking on the database's transaction thread, Room's
 * transaction coroutine: kind 4 runs the block in one transaction of the database and resumes the
 * waiting caller with its result.
 */
public final class ContinuationBlock extends CoroutineImpl {
    public final TransformFunction database;
    public final CancellableContinuation caller;
    public final TaskCallback block;
    public final byte kind;

    public ContinuationBlock(TransformFunction database, CancellableContinuation caller, TaskCallback block,
                             Continuation completion, byte kind) {
        super(2, completion);
        this.database = database;
        this.caller = caller;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ContinuationBlock(this.database, this.caller, this.block, completion, this.kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (this.kind != 4) {
            throw new IllegalStateException("unknown kind " + this.kind);
        }
        Checks.throwOnFailure(result);
        Object value;
        try {
            value = this.database.runInTransaction(() -> this.block.invoke(this));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        this.caller.resumeWith(value);
        return kotlin.Unit.INSTANCE;
    }
}
