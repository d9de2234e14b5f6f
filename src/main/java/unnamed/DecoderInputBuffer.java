package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Holds one encoded sample for a decoder: its data, supplemental data, encryption info, time and
 * buffer flags (4 end of stream, 1073741824 encrypted, 268435456 has supplemental data).
 * bufferReplacementMode says how setSize replaces a too small data buffer: 0 not at all (it
 * throws), 1 with a heap buffer, 2 with a direct buffer.
 */
public class DecoderInputBuffer {
    public int flags;
    public final CryptoInfoHolder cryptoInfo = new CryptoInfoHolder();
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    /** Presentation time of the sample in microseconds. */
    public long timestamp;
    public final int bufferReplacementMode;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public final boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    /**
     * Makes room in data for length more bytes. A missing or too small buffer is replaced by a
     * new one that keeps the bytes already written.
     */
    public final void setSize(int length) {
        ByteBuffer current = this.data;
        if (current == null) {
            this.data = createReplacementByteBuffer(length);
            return;
        }
        int capacity = current.capacity();
        int position = current.position();
        int requiredCapacity = position + length;
        if (capacity >= requiredCapacity) {
            return;
        }
        ByteBuffer replacement = createReplacementByteBuffer(requiredCapacity);
        replacement.order(current.order());
        if (position > 0) {
            ((Buffer) current).flip();
            replacement.put(current);
        }
        this.data = replacement;
    }

    private ByteBuffer createReplacementByteBuffer(int requiredCapacity) {
        if (this.bufferReplacementMode == 1) {
            return ByteBuffer.allocate(requiredCapacity);
        }
        if (this.bufferReplacementMode == 2) {
            return ByteBuffer.allocateDirect(requiredCapacity);
        }
        int currentCapacity = this.data == null ? 0 : this.data.capacity();
        throw new IllegalStateException("Buffer too small (" + currentCapacity + " < " + requiredCapacity + ")");
    }
}
