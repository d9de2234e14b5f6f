package unnamed;

/** Runs the suspend functions of the collecting flow operators. */
public final class FlowOps {
    private FlowOps() {
    }

    /** Runs function over source with the two flags; the continuation receives a later result. */
    public static Object runCollect(SuspendContinuation continuation, FlowFunction function, StateSource source,
                                    boolean first, boolean second) {
        return function.invoke(source, first, second, continuation);
    }
}
