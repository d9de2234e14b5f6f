package unnamed;

/** A node of a sample data queue: the absolute range [startPosition, endPosition) and the allocation holding it. */
public final class AllocationNode {
    public final long startPosition;
    public final long endPosition;
    /** The allocation holding the node's data, or null while none is assigned. */
    public Allocation allocation;
    /** The next node, or null when none is linked yet. */
    public AllocationNode next;

    public AllocationNode(int allocationLength, long startPosition) {
        this.startPosition = startPosition;
        this.endPosition = startPosition + allocationLength;
    }
}
