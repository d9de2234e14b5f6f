package unnamed;

import java.util.Arrays;

/** Collects the bytes of an MPEG-2 sequence header and its extension (like media3's H262Reader.CsdBuffer). */
public final class CsdBuffer {
    /** The start code prefix, re-added in front of each unit. */
    public static final byte[] START_CODE = {0, 0, 1};

    /** True while the sequence header is being collected. */
    public boolean filling;
    public int length;
    /** Where the sequence extension starts in data, or 0. */
    public int extensionPosition;
    public byte[] data;

    /** Appends data[offset..limit) while filling. */
    public void append(byte[] newData, int offset, int limit) {
        if (!this.filling) {
            return;
        }
        int readLength = limit - offset;
        if (this.data.length < this.length + readLength) {
            this.data = Arrays.copyOf(this.data, (this.length + readLength) * 2);
        }
        System.arraycopy(newData, offset, this.data, this.length, readLength);
        this.length += readLength;
    }
}
