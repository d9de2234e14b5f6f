package unnamed;

/** A node holding two optional values given at construction. */
public abstract class BaseNode {
    public final Object first;
    public final Object second;

    protected BaseNode(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
