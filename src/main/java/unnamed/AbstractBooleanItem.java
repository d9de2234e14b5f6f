package unnamed;

/** Base of items that hold a single boolean value. */
public abstract class AbstractBooleanItem {
    public final boolean value;

    public AbstractBooleanItem(boolean value) {
        this.value = value;
    }
}
