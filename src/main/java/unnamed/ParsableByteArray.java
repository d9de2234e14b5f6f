package unnamed;

/** A big-endian reader over a byte array that can grow (like media3's ParsableByteArray). */
public final class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    /** An array of length bytes, all readable. */
    public ParsableByteArray(int length) {
        this.data = new byte[length];
        this.limit = length;
    }

    /** Reads over data, all of it readable. */
    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Makes limit bytes readable from the start, growing the array when it is too small. */
    public void setLength(int limit) {
        if (this.data.length < limit) {
            this.data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        if (position < 0 || position > this.limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public int readUnsignedShort() {
        int value = (this.data[this.position] & 0xFF) << 8 | (this.data[this.position + 1] & 0xFF);
        this.position += 2;
        return value;
    }

    public int readInt() {
        int value = (this.data[this.position] & 0xFF) << 24 | (this.data[this.position + 1] & 0xFF) << 16
                | (this.data[this.position + 2] & 0xFF) << 8 | (this.data[this.position + 3] & 0xFF);
        this.position += 4;
        return value;
    }
}
