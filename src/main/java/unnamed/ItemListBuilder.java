package unnamed;

/** Collects items into a new ItemList. */
public final class ItemListBuilder {
    private final ItemList items = new ItemList();

    public final ItemListBuilder add(Object item) {
        this.items.add(item);
        return this;
    }

    public final ItemList build() {
        return new ItemList(this.items);
    }
}
