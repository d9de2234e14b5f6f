package unnamed;

/** Reads big-endian values from a byte array, from position up to limit. */
public class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedShort() {
        int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }

    /** Copies up to length bytes into buffer; -1 when nothing is left. */
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        int count = Math.min(length, bytesLeft());
        if (count == 0) {
            return -1;
        }
        System.arraycopy(data, position, buffer, offset, count);
        position += count;
        return count;
    }
}
