/*
 * Holds a label, a character and a mode byte, plus a position that the constructor without one
 * sets to -1; symbol and mode are narrowed to char and byte.
 */
package unnamed;

public final class CharDescriptor {
    public final String label;
    public final byte mode;
    public final int position;
    public final char symbol;

    public CharDescriptor(int symbol, String label, int mode) {
        this.label = label;
        this.symbol = (char) symbol;
        this.mode = (byte) mode;
        this.position = -1;
    }

    public CharDescriptor(String label, int symbol, int mode, int position) {
        this.label = label;
        this.symbol = (char) symbol;
        this.mode = (byte) mode;
        this.position = position;
    }
}
