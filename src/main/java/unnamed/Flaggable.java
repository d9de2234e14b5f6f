package unnamed;

/** Marker for items that act as a flag. */
public interface Flaggable {
}
