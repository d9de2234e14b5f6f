package unnamed;

/** The frame of RemoteStoreClient.putInboxInfo: its request has no step after it, so the outcome goes on to completion as it is. */
public final class RequestContinuation extends Continuation2 {
    public RequestContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return result;
    }
}
