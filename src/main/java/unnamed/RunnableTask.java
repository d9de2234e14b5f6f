package unnamed;

/** Runnable whose action is picked by kind; 8 tells a ReleaseCallback that its loader is released. */
public final class RunnableTask implements Runnable {
    public final Object target;
    public final byte kind;

    public RunnableTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((ReleaseCallback) target).onLoaderReleased();
                break;
            default:
                ((Runnable) target).run();
                break;
        }
    }
}
