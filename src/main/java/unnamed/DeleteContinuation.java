package unnamed;

/** The frame of RemoteStoreClient.deleteCode: its request has no step after it, so the outcome goes on to completion as it is. */
public final class DeleteContinuation extends Continuation2 {
    public DeleteContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return result;
    }
}
