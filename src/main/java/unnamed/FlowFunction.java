package unnamed;

/**
 * Suspend function run over a StateSource with two flags; returns its result, or the suspended
 * marker and later resumes the continuation with it.
 */
public interface FlowFunction extends Function {
    Object invoke(StateSource source, boolean first, boolean second, SuspendContinuation continuation);
}
