package unnamed;

/** A row of a list adapter: a ValueEntry carries one item, other rows (headers, separators) none. */
public interface ListEntry {
}
