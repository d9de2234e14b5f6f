package unnamed;

/** Reads a byte array bit by bit, most significant bit first, up to a byte limit. */
public final class BitReader {
    public byte[] data;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public BitReader(int limit, byte[] data) {
        this.data = data;
        this.byteLimit = limit;
    }

    public int bitsLeft() {
        return (byteLimit - byteOffset) * 8 - bitOffset;
    }

    public int getBytePosition() {
        Checks.requireCondition(bitOffset == 0);
        return byteOffset;
    }

    public void setPosition(int position) {
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
        assertValidOffset();
    }

    public boolean readBit() {
        boolean set = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return set;
    }

    public int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        int value = 0;
        bitOffset += numBits;
        while (bitOffset > 8) {
            bitOffset -= 8;
            value |= (data[byteOffset++] & 0xFF) << bitOffset;
        }
        value |= (data[byteOffset] & 0xFF) >> (8 - bitOffset);
        value &= 0xFFFFFFFF >>> (32 - numBits);
        if (bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
        }
        assertValidOffset();
        return value;
    }

    public void skipBit() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
        }
        assertValidOffset();
    }

    public void skipBits(int numBits) {
        int numBytes = numBits / 8;
        byteOffset += numBytes;
        bitOffset += numBits - numBytes * 8;
        if (bitOffset > 7) {
            byteOffset++;
            bitOffset -= 8;
        }
        assertValidOffset();
    }

    public void skipBytes(int length) {
        Checks.requireCondition(bitOffset == 0);
        byteOffset += length;
        assertValidOffset();
    }

    /** Copies the next length bytes into buffer from index 0; the position must be byte aligned. */
    public void readBytes(int length, byte[] buffer) {
        Checks.requireCondition(bitOffset == 0);
        System.arraycopy(data, byteOffset, buffer, 0, length);
        byteOffset += length;
        assertValidOffset();
    }

    public void byteAlign() {
        if (bitOffset == 0) {
            return;
        }
        bitOffset = 0;
        byteOffset++;
        assertValidOffset();
    }

    private void assertValidOffset() {
        Checks.requireCondition(byteOffset >= 0
                && (byteOffset < byteLimit || (byteOffset == byteLimit && bitOffset == 0)));
    }
}
