package unnamed;

/** Tells the request callback that the font request failed with the given reason. */
public final class TypefaceRequestFailedRunnable implements Runnable {
    public final FontRequestCallback callback;
    public final int reason;

    public TypefaceRequestFailedRunnable(FontRequestCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
