package unnamed;

/** Marker for sources that can be subscribed to; AbstractCompletable is one. */
public interface Subscribable {
}
