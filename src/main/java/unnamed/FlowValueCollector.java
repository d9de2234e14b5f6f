package unnamed;

/** Flow collector: emit(value, continuation) emits one value and may suspend. */
public interface FlowValueCollector {
    Object emit(Object value, SuspendFunctionContinuation continuation);
}
