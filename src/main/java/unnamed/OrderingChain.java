package unnamed;

/**
 * State of a chain of comparisons: LESS and GREATER are decided, EQUAL still compares further.
 */
public class OrderingChain {
    public static final OrderingChain LESS = new OrderingChain(-1);
    public static final OrderingChain GREATER = new OrderingChain(1);
    public static final OrderingChain EQUAL = new SignOrdering();

    private final int result;

    public OrderingChain() {
        this(0);
    }

    private OrderingChain(int result) {
        this.result = result;
    }

    /** Negative, zero or positive, as decided by the first unequal comparison. */
    public int result() {
        return this.result;
    }
}
