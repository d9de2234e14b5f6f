package unnamed;

/**
 * Maps the sign of a comparison result to the matching chain state.
 */
public final class SignOrdering extends OrderingChain {
    /**
     * Only the sign of d matters: -5 gives LESS, 0 gives EQUAL, 7 gives GREATER.
     */
    public static OrderingChain fromSign(int d) {
        if (d < 0) return OrderingChain.LESS;
        else if (d > 0) return OrderingChain.GREATER;
        return OrderingChain.EQUAL;
    }
}
