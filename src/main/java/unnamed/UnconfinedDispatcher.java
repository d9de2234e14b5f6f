package unnamed;

/** The dispatcher that runs a block in place, on the thread that asks. */
public final class UnconfinedDispatcher extends IoDispatcher {
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

    private UnconfinedDispatcher() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        block.run();
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return false;
    }
}
