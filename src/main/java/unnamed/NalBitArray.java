package unnamed;

/**
 * Bit reader over NAL unit data that skips emulation prevention bytes: in each 0x00 0x00 0x03
 * sequence the 0x03 is not part of the payload.
 */
public final class NalBitArray {
    public byte[] data;
    public int byteLimit;
    public int byteOffset;
    public int bitOffset;

    public NalBitArray(byte[] data, int offset, int limit) {
        reset(data, offset, limit);
    }

    public final void reset(byte[] data, int offset, int limit) {
        this.data = data;
        this.byteOffset = offset;
        this.byteLimit = limit;
        this.bitOffset = 0;
        assertValidOffset();
    }

    public final void skipBit() {
        if (++this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset += shouldSkipByte(this.byteOffset + 1) ? 2 : 1;
        }
        assertValidOffset();
    }

    public final void skipBits(int numBits) {
        int oldByteOffset = this.byteOffset;
        int numBytes = numBits / 8;
        this.byteOffset += numBytes;
        this.bitOffset += numBits - (numBytes * 8);
        if (this.bitOffset > 7) {
            this.byteOffset++;
            this.bitOffset -= 8;
        }
        for (int i = oldByteOffset + 1; i <= this.byteOffset; i++) {
            if (shouldSkipByte(i)) {
                // Skip the emulation prevention byte.
                this.byteOffset++;
                i += 2;
            }
        }
        assertValidOffset();
    }

    public final boolean canReadBits(int numBits) {
        int oldByteOffset = this.byteOffset;
        int numBytes = numBits / 8;
        int newByteOffset = this.byteOffset + numBytes;
        int newBitOffset = this.bitOffset + numBits - (numBytes * 8);
        if (newBitOffset > 7) {
            newByteOffset++;
            newBitOffset -= 8;
        }
        for (int i = oldByteOffset + 1; i <= newByteOffset && newByteOffset < this.byteLimit; i++) {
            if (shouldSkipByte(i)) {
                newByteOffset++;
                i += 2;
            }
        }
        return newByteOffset < this.byteLimit || (newByteOffset == this.byteLimit && newBitOffset == 0);
    }

    public final boolean readBit() {
        boolean returnValue = (this.data[this.byteOffset] & (0x80 >> this.bitOffset)) != 0;
        skipBit();
        return returnValue;
    }

    public final int readBits(int numBits) {
        int returnValue = 0;
        this.bitOffset += numBits;
        while (this.bitOffset > 8) {
            this.bitOffset -= 8;
            returnValue |= (this.data[this.byteOffset] & 0xFF) << this.bitOffset;
            this.byteOffset += shouldSkipByte(this.byteOffset + 1) ? 2 : 1;
        }
        returnValue |= (this.data[this.byteOffset] & 0xFF) >> (8 - this.bitOffset);
        returnValue &= 0xFFFFFFFF >>> (32 - numBits);
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset += shouldSkipByte(this.byteOffset + 1) ? 2 : 1;
        }
        assertValidOffset();
        return returnValue;
    }

    public final boolean canReadExpGolombCodedNum() {
        int initialByteOffset = this.byteOffset;
        int initialBitOffset = this.bitOffset;
        int leadingZeros = 0;
        while (this.byteOffset < this.byteLimit && !readBit()) {
            leadingZeros++;
        }
        boolean hitLimit = this.byteOffset == this.byteLimit;
        this.byteOffset = initialByteOffset;
        this.bitOffset = initialBitOffset;
        return !hitLimit && canReadBits(leadingZeros * 2 + 1);
    }

    public final int readUnsignedExpGolombCodedInt() {
        return readExpGolombCodeNum();
    }

    public final int readSignedExpGolombCodedInt() {
        int codeNum = readExpGolombCodeNum();
        // 1, 2, 3, 4 map to 1, -1, 2, -2.
        return ((codeNum + 1) / 2) * ((codeNum % 2) == 0 ? -1 : 1);
    }

    private int readExpGolombCodeNum() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    private boolean shouldSkipByte(int offset) {
        return 2 <= offset && offset < this.byteLimit && this.data[offset] == 3
                && this.data[offset - 2] == 0 && this.data[offset - 1] == 0;
    }

    private void assertValidOffset() {
        // The offset may equal the limit, with no bits left.
        Checks.requireCondition(this.byteOffset >= 0
                && (this.byteOffset < this.byteLimit || (this.byteOffset == this.byteLimit && this.bitOffset == 0)));
    }
}
