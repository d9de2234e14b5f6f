/*
 * Reads a table of per-sample values packed at a fixed width and exposes it through the Dimensions
 * interface. getHeight gives the sample count, and each getRotation call returns the next value. A
 * width of 8 or 16 reads a whole byte or short per value, and any other width reads 4-bit halves
 * of a byte.
 */
package unnamed;

public final class PackedSampleReader implements Dimensions {
    public final int fieldSize;
    public final int sampleCount;
    public final ByteArrayReader data;
    public int sampleIndex;
    public short currentByte;

    public PackedSampleReader(SampleDescription sampleDescription) {
        ByteArrayReader byteArrayReader = sampleDescription.sampleData;
        this.data = byteArrayReader;
        // Moves to offset 12, where the field size and sample count are stored.
        byteArrayReader.setPosition(12);
        // Only the low byte of the first value is used as the field size.
        this.fieldSize = byteArrayReader.readUnsignedIntToInt() & 255;
        this.sampleCount = byteArrayReader.readUnsignedIntToInt();
    }

    @Override
    public final int getWidth() {
        return -1;
    }

    @Override
    public final int getHeight() {
        return this.sampleCount;
    }

    @Override
    public final int getRotation() {
        ByteArrayReader byteArrayReader = this.data;
        int i = this.fieldSize;
        if (i == 8) {
            return byteArrayReader.readUnsignedByte();
        }
        // Every width other than 8 and 16 takes the nibble path, so a stored 4 and any unexpected
        // value read the same way.
        if (i != 16) {
            int i2 = this.sampleIndex;
            this.sampleIndex = i2 + 1;
            // Odd indices return the low nibble of the byte read on the previous call; e.g. byte
            // 0xA7 yields 10 and then 7.
            if (i2 % 2 != 0) {
                return this.currentByte & 15;
            }
            int value = byteArrayReader.readUnsignedByte();
            this.currentByte = (short) value;
            return (value & 240) >> 4;
        }
        return byteArrayReader.readUnsignedShort();
    }
}
