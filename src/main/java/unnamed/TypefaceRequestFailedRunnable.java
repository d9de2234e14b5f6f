package unnamed;

/** Tells the request callback that the font request failed with the given reason. */
public final class TypefaceRequestFailedRunnable implements Runnable {
    public final cu1 callback;
    public final int reason;

    public TypefaceRequestFailedRunnable(cu1 callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
