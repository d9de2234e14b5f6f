/*
 * Decrements by one with a floor of zero: 5 gives 4; 0 and -3 give 0.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

public final class DecrementClamp implements IntUnaryOperator{
    @Override
    public final int applyAsInt(int value) {
        return value > 0 ? value - 1 : 0;
    }
}
