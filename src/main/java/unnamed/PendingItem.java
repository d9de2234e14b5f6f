package unnamed;

/**
 * An item a {@link ContextLoader} keeps across a suspension until it is loaded.
 */
public interface PendingItem {
}
