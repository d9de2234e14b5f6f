package unnamed;

/** A list row that shows one item, value (a bookmark, a download, a history entry...). */
public final class ValueEntry implements ListEntry {
    public final Object value;

    public ValueEntry(Object value) {
        this.value = value;
    }
}
