package unnamed;

/** A suspended computation that is continued by handing it its result. */
public interface SuspendedTask {
    void resumeWith(Object result);
}
