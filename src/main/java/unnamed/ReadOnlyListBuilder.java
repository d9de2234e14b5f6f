package unnamed;

import java.util.ArrayList;

/** Collects items, then gives them as a ReadOnlyList. */
public final class ReadOnlyListBuilder {
    private final ArrayList<Object> items;

    public ReadOnlyListBuilder(int expectedSize) {
        this.items = new ArrayList<>(expectedSize);
    }

    public ReadOnlyListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ReadOnlyList build() {
        return ReadOnlyList.copyOf(items);
    }
}
