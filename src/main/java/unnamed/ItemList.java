package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** A list of a playlist's groups or changes, walked with an ItemListIterator. */
public final class ItemList extends ArrayList<Object> {
    public ItemList() {
    }

    public ItemList(Collection<?> items) {
        super(items);
    }

    @Override
    public final ItemListIterator listIterator(int index) {
        return new ItemListIterator(super.listIterator(index));
    }
}
