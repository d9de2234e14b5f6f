package unnamed;

/** A handle whose registration is undone by dispose, as for any {@link DisposableHandle}. */
public interface Releasable extends DisposableHandle {
}
