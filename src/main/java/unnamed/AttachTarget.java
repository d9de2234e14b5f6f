package unnamed;

/** An owner of a global layout listener that its ViewDetachListener unregisters when the view is detached. */
public interface AttachTarget {
}
