package unnamed;

/** The array map that IndexedIterator walks by key or by value. */
public class CompactArrayMap extends CompactMapBase {
}
