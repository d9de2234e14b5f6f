package unnamed;

/** Makes ItemList builders. */
public final class ItemLists {
    private ItemLists() {
    }

    public static ItemListBuilder builder() {
        return new ItemListBuilder();
    }
}
