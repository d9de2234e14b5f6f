/*
 * Reads bits from a byte array in one of two layouts chosen by mode. In mode 1, bytePos and bitPos
 * form the cursor, bits come most significant first, and limit is the byte end that
 * validatePosition enforces. In modes 0 and 2 the fields are reused: bitPos holds the byte index,
 * limit holds the bit offset inside that byte, bytePos holds the end, and bits come least
 * significant first. readBoolean, readBits and advance branch on mode, while every other reader
 * and mover assumes the mode-1 layout.
 */
package unnamed;

public final class BitStream {
    public byte[] buffer;
    /**
     * Their meaning depends on mode, so any change must follow both layouts described above.
     */
    public int bytePos, bitPos, limit;
    /**
     * Set once by the constructor: 2 when wrapping a whole array, 1 for a length-bounded array or
     * the empty default, and 0 when a buffer is allocated here.
     */
    public final byte mode;

    /**
     * Mode 2 starts at bit 0 of byte 0, because bitPos and limit default to zero, and may run up
     * to buffer.length, which is stored in bytePos.
     */
    public BitStream(byte[] bArr) {
        this.mode = 2;
        this.buffer = bArr;
        this.bytePos = this.buffer.length;
    }

    /**
     * Mode 1 reads the first i bytes of bArr from bit 0, and i becomes the end that
     * validatePosition enforces.
     */
    public BitStream(int i, byte[] bArr) {
        this.mode = 1;
        this.buffer = bArr;
        this.limit = i;
    }

    /**
     * Mode 0 allocates 2*size-1 bytes (size 4 gives 7). capacity becomes the end in bytePos, and
     * size becomes the starting byte index in bitPos at bit offset 0.
     */
    public BitStream(int capacity, int size) {
        this.mode = 0;
        this.bytePos = capacity;
        this.bitPos = size;
        buffer = new byte[(size << 1) - 1];
        limit = 0;
    }

    /**
     * Accepts a cursor inside the first limit bytes, or exactly at the end with no partial bit,
     * and rejects a negative bytePos. For example, limit 4 allows byte 4 bit 0 but not byte 4 bit
     * 1.
     */
    public final void validatePosition() {
        boolean z = false;
        if (bytePos >= 0) {
            int i = bytePos;
            int i2 = limit;
            if (i < i2 || (i == i2 && this.bitPos == 0)) {
                z = true;
            }
        }
        Checks.requireCondition(z);
    }

    /**
     * Uses the mode-1 layout: with limit 10, bytePos 3 and bitPos 5 the result is 7*8-5 = 51.
     */
    public final int bitsLeft() {
        return ((this.limit - this.bytePos) * 8) - this.bitPos;
    }

    /**
     * Skips the rest of a partly read byte and leaves an already aligned cursor where it is.
     */
    public final void alignToByte() {
        int i = this.bitPos;
        if (i == 0) {
            return;
        }
        this.bitPos = 0;
        this.bytePos++;
        validatePosition();
    }

    /**
     * A mid-byte cursor fails the check, so callers align first.
     */
    public final int getBytePosition() {
        Checks.requireCondition(this.bitPos == 0);
        return this.bytePos;
    }

    public final int getBitPosition() {
        return (this.bytePos * 8) + this.bitPos;
    }

    /**
     * The default branch tests bit number limit, counted from the least significant end, of byte
     * bitPos. Mode 1 tests the bit at mask 128>>bitPos, which reads the most significant bit
     * first.
     */
    public final boolean readBoolean() {
        switch (this.mode) {
            default:
                boolean z = (((this.buffer[this.bitPos] & 255) >> this.limit) & 1) == 1;
                advance(1);
                return z;
            case 1:
                boolean z2 = (this.buffer[this.bytePos] & (128 >> this.bitPos)) != 0;
                advanceBit();
                return z2;
        }
    }

    /**
     * The default branch first takes the 8-limit bits left in byte bitPos, then ORs whole
     * following bytes above them. For example, offset 3 and i 10 take 5 bits from the current
     * byte, then the next byte shifted left by 5, and the result is masked to 10 bits.
     */
    public final int readBits(int i) {
        switch (this.mode) {
            default: {
                int min = Math.min(i, 8 - this.limit);
                int index = this.bitPos + 1;
                int i2 = (255 >> (8 - min)) & ((this.buffer[this.bitPos] & 255) >> this.limit);
                while (min < i) {
                    i2 |= (this.buffer[index] & 255) << min;
                    min += 8;
                    index++;
                }
                advance(i);
                // -1 >>> (32 - i) keeps the low i bits; for i 32 the shift is 0, so nothing is
                // cut.
                return i2 & (-1 >>> (32 - i));
            }
            case 1: {
                int i3 = 0;
                // Mode 1 adds i to the bit offset up front, then consumes a whole byte, placed
                // above the bits still to come, each time the offset exceeds 8. For example,
                // bitPos 6 and i 5 give 11: the low 2 bits of the current byte land at bits 3-4,
                // and the top 3 bits of the next byte fill bits 0-2.
                if (i != 0) {
                    this.bitPos += i;
                    int bitOffset;
                    while (true) {
                        bitOffset = this.bitPos;
                        if (bitOffset <= 8) {
                            break;
                        }
                        this.bitPos = bitOffset - 8;
                        i3 |= (this.buffer[this.bytePos] & 255) << this.bitPos;
                        this.bytePos++;
                    }
                    int i4 = i3 | ((this.buffer[this.bytePos] & 255) >> (8 - bitOffset));
                    i3 = i4 & (-1 >>> (32 - i));
                    // An offset of exactly 8 means the last byte was used up, so the cursor moves
                    // to the next byte at bit 0.
                    if (bitOffset != 8) {
                        this.bitPos = bitOffset;
                        validatePosition();
                        return i3;
                    }
                    this.bitPos = 0;
                    this.bytePos++;
                    validatePosition();
                    return i3;
                }
                return i3;
            }
        }
    }

    /**
     * Copies i bits, most significant first, into bArr: i>>3 whole bytes, then the i&7 leftover
     * bits. Each whole byte joins the unread tail of the current byte with the top bitPos bits of
     * the next byte.
     */
    public final void readBytes(int i, byte[] bArr) {
        int i3 = i >> 3;
        for (int i4 = 0; i4 < i3; i4++) {
            byte[] bArr2 = this.buffer;
            int i5 = this.bytePos;
            byte b = bArr2[i5];
            this.bytePos = i5 + 1;
            bArr[i4] = (byte) ((b << this.bitPos) | ((bArr2[this.bytePos] & 255) >> (8 - this.bitPos)));
        }
        // Leftover bits fill the high bits of bArr[i>>3], and its low 8-(i&7) bits are kept. For
        // example, i 12 fills bArr[0] and the top 4 bits of bArr[1].
        int i6 = i & 7;
        if (i6 != 0) {
            int i7 = 255 >> i6;
            int i8 = bArr[i3] & i7;
            bArr[i3] = (byte) i8;
            int i9 = this.bitPos;
            // When the leftover bits run past the current byte, its tail is taken first and bitPos
            // goes negative, so the sum below gives the offset into the next byte.
            if (i9 + i6 > 8) {
                int i10 = this.buffer[this.bytePos];
                this.bytePos++;
                bArr[i3] = (byte) (i8 | ((i10 & 255) << i9));
                i9 -= 8;
                this.bitPos = i9;
            }
            int i11 = i9 + i6;
            this.bitPos = i11;
            byte b2 = this.buffer[this.bytePos];
            bArr[i3] = (byte) (bArr[i3] | ((byte) (((b2 & 255) >> (8 - i11)) << (8 - i6))));
            if (i11 == 8) {
                this.bitPos = 0;
                this.bytePos++;
            }
            validatePosition();
        }
    }

    /**
     * Widths above 32 read the high i-32 bits first and then the low 32; i 40 reads 8 bits and
     * shifts them up 32 places. Each part is masked as an unsigned 32-bit value, so no sign
     * spreads into the long.
     */
    public final long readLong(int i) {
        if (i <= 32) {
            int readBits = readBits(i);
            String str = MathUtils.INFO;
            return readBits & 4294967295L;
        }
        int readBits2 = readBits(i - 32);
        int readBits3 = readBits(32);
        String str2 = MathUtils.INFO;
        return ((readBits2 & 4294967295L) << 32) | (readBits3 & 4294967295L);
    }

    /**
     * Needs an aligned cursor. It copies i bytes without shifting, then checks the new position
     * against limit.
     */
    public final void readAlignedBytes(int i, byte[] bArr) {
        Checks.requireCondition(this.bitPos == 0);
        System.arraycopy(this.buffer, this.bytePos, bArr, 0, i);
        this.bytePos += i;
        validatePosition();
    }

    /**
     * Points this reader at a new array with the cursor at bit 0 and i as the new byte end.
     */
    public final void reset(int i, byte[] bArr) {
        this.buffer = bArr;
        this.bytePos = 0;
        this.bitPos = 0;
        this.limit = i;
    }

    public final void reset(ByteArrayReader byteArrayReader) {
        // The reader's byte position is converted to a bit offset for setBitPosition.
        reset(byteArrayReader.limit, byteArrayReader.data);
        setBitPosition(byteArrayReader.position * 8);
    }

    /**
     * Splits an absolute bit offset into byte and bit; for example, 21 gives byte 2, bit 5.
     */
    public final void setBitPosition(int i) {
        this.bytePos = i / 8;
        this.bitPos = i - (this.bytePos * 8);
        validatePosition();
    }

    public final void advanceBit() {
        this.bitPos++;
        if (this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos++;
        }
        validatePosition();
    }

    /**
     * Mode 1 splits i into whole bytes and leftover bits and carries an offset over 7 into the
     * next byte: bitPos 6 plus 11 moves one byte, reaches offset 9, and ends two bytes on at bit
     * 1. The default branch does the same with bitPos as the byte index and limit as the offset,
     * checked against bytePos as the end.
     */
    public final void advance(int i) {
        switch (this.mode) {
            default:
                this.bitPos += i / 8;
                this.limit += i - ((i / 8) * 8);
                if (this.limit > 7) {
                    this.bitPos++;
                    this.limit -= 8;
                }
                boolean z = false;
                if (this.bitPos >= 0) {
                    int i2 = this.bitPos;
                    int i3 = this.bytePos;
                    if (i2 < i3 || (i2 == i3 && this.limit == 0)) {
                        z = true;
                    }
                }
                Checks.requireCondition(z);
                return;
            case 1:
                this.bytePos += i / 8;
                this.bitPos += i - ((i / 8) * 8);
                if (this.bitPos > 7) {
                    this.bytePos++;
                    this.bitPos -= 8;
                }
                validatePosition();
                return;
        }
    }

    public final void skipBytes(int i) {
        Checks.requireCondition(this.bitPos == 0);
        this.bytePos += i;
        validatePosition();
    }

    /**
     * Mode 1 over an empty array with limit 0, so it holds no bits until reset supplies an array.
     */
    public BitStream() {
        this.mode = 1;
        this.buffer = MathUtils.EMPTY_BYTES;
    }
}
