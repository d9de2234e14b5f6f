package unnamed;

/** Owner of the browser tabs. */
public interface TabOwner {
}
