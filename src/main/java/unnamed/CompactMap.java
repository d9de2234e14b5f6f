package unnamed;

/** The array map whose values are exposed as a collection view. */
public class CompactMap extends CompactArrayMap {
}
