package unnamed;

/**
 * Receiving iterator of a channel as FlowOperators.execute walks it: hasNext fetches the next
 * element, suspending while none is there, and next returns it.
 */
public interface ResultSink extends ReceiveCursor {
    /** Returns TRUE or FALSE, or COROUTINE_SUSPENDED and later resumes continuation with it. */
    Object hasNext(Continuation continuation);

    Object next();
}
