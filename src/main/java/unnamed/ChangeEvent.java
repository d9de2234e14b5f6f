package unnamed;

/**
 * Marker for an event passed to {@link Listener#onChanged}.
 */
public interface ChangeEvent {
}
