package unnamed;

/** Final state of a job that failed or was cancelled; handled tells whether the cause was dealt with. */
public final class CompletedWithError {
    public final Throwable cause;
    public final boolean handled;

    public CompletedWithError(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public final String toString() {
        return "CompletedWithError[" + this.cause + "]";
    }
}
