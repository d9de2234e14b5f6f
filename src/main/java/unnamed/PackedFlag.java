/*
 * Pairs a kind, truncated to a byte, with a long value. isValid accepts only kinds 0 and 1, so a
 * kind of 257 is stored as 1 and counts as valid.
 */
package unnamed;

public final class PackedFlag {
    public final byte kind;
    public final long value;

    public PackedFlag(int kind, long value) {
        this.kind = (byte) kind;
        this.value = value;
    }

    public final boolean isValid() {
        int i = this.kind;
        return i == 0 || i == 1;
    }
}
