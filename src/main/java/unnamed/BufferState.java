/*
 * Mutable holder of two ints and two flags, with no behaviour of its own.
 */
package unnamed;

public final class BufferState {
    public int first;
    public int second;
    public boolean firstFlag;
    public boolean secondFlag;
}
