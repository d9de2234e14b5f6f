/*
 * Pairs a ByteBuffer with a type code narrowed to one byte.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferChunk {
    public final byte type;
    public final ByteBuffer buffer;

    public BufferChunk(int type, ByteBuffer buffer) {
        this.type = (byte) type;
        this.buffer = buffer;
    }
}
