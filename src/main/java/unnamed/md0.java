package unnamed;

/** Flow collector: d(value, continuation) emits one value and may suspend. */
public interface md0 {
    Object d(Object value, SuspendFunctionContinuation continuation);
}
