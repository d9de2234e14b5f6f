/*
 * Collects bytes into a growable buffer only while started is true; appends before that are
 * dropped.
 */
package unnamed;

import java.util.Arrays;

public final class NalBuffer {
    public static final byte[] START_CODE_PREFIX = {0, 0, 1};

    public byte nalType;
    public int scanOffset;
    public int size;
    public byte[] buffer;
    public boolean started;

    public final void append(byte[] data, int offset, int limit) {
        if (!started) return;
        int writeLength = limit - offset;
        // Growth doubles the needed size: 10 bytes held plus 6 new ones in a 12-byte buffer
        // reallocate to 32.
        if (buffer.length < size + writeLength) buffer = Arrays.copyOf(this.buffer, (size + writeLength) << 1);
        System.arraycopy(data, offset, buffer, size, writeLength);
        size += writeLength;
    }
}
