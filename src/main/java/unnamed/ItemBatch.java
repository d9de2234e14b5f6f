/*
 * Holds an item source together with a list of items that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBatch {
    public final ItemSource source;
    public final ArrayList items;

    public ItemBatch(ItemSource source) {
        this.source = source;
        this.items = new ArrayList();
    }
}
