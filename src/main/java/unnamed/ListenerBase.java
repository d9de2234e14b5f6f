package unnamed;

/** A completion listener of a job: told about errors, and whether it acts while cancelling. */
public abstract class ListenerBase {
    public abstract boolean isOnCancelling();

    public abstract void onError(Throwable cause);
}
