package unnamed;

/**
 * A handle whose dispose releases what it holds.
 */
public interface DisposeHandle extends DisposableHandle {
    void dispose();
}
