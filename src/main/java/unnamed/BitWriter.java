/*
 * Accumulates bits most-significant first into a growing BitSet, with length counting the bits
 * written so far; clone gives a copy whose BitSet is independent of the source.
 */
package unnamed;

import java.util.BitSet;

public final class BitWriter implements Cloneable {
    public BitSet bits = new BitSet();
    public int length = 0;

    public final void appendBits(int value, int length) {
        // Widths above 31 fail, as do values with set bits at or above the width: value 5 with
        // width 2 fails since 5>>>2 is 1.
        if (length < 0 || length > 31 || value >>> length != 0) {
            ArgumentChecks.fail("Value out of range");
            return;
        }
        if (Integer.MAX_VALUE - this.length < length) {
            StateChecks.failWith("Maximum length reached");
            return;
        }

        // Writes from bit length-1 down to bit 0, so value 5 with width 3 appends 1, 0, 1.
        for (int i = length - 1; i >= 0; i--, this.length++) bits.set(this.length, BitUtils.isBitSet(value, i));
    }

    @Override
    public BitWriter clone() {
        try {
            BitWriter result = (BitWriter) super.clone();
            result.bits = (BitSet)bits.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e); // Should never happen
        }
    }
}
