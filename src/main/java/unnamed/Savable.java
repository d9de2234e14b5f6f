package unnamed;

/** Marker for value objects whose fields are saved under short string keys, as TaggedIndex does. */
public interface Savable {
}
