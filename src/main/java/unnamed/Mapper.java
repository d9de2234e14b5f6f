package unnamed;

/**
 * Send side of a channel: offer a value at once, or map (send) it, suspending on continuation.
 */
public interface Mapper {
    public Object offer(Object value);
    public Object map(Continuation continuation, Object result);
}
