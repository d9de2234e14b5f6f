package unnamed;

/** Work that computes a result and may throw. */
public interface TaskCallable {
    Object call() throws Exception;
}
