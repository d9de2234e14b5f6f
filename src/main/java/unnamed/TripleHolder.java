/*
 * Immutable id, count and type; the type keeps only its low eight bits.
 */
package unnamed;

public final class TripleHolder {
    public final int id;
    public final int count;
    public final byte type;

    public TripleHolder(int id, int type, int count) {
        this.id = id;
        this.type = (byte) type;
        this.count = count;
    }
}
