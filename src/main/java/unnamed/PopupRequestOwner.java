package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * The bytes of a blob as a page frame sends them over a RequestChannel: the chunks queued in the
 * channel's pending queue, size bytes in all. Closing it ends the request in the main thread.
 */
public final class PopupRequestOwner extends InputStream {
    public final RequestChannel request;
    public final long size;
    /** Bytes handed out so far. */
    public long position;
    public byte[] chunk = new byte[0];
    public int chunkOffset;
    public boolean closed;

    public PopupRequestOwner(RequestChannel request, long size) {
        this.request = request;
        this.size = size;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (closed) {
            throw new IOException("Stream closed");
        }
        if (length == 0) {
            return 0;
        }
        // Waits for the next chunk until the announced size has been read.
        while (chunkOffset >= chunk.length) {
            if (position >= size) {
                return -1;
            }
            Object next;
            try {
                next = request.pending.take();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            if (next instanceof IOException) {
                throw (IOException) next;
            }
            chunk = (byte[]) next;
            chunkOffset = 0;
        }
        int count = Math.min(length, chunk.length - chunkOffset);
        System.arraycopy(chunk, chunkOffset, buffer, offset, count);
        chunkOffset += count;
        position += count;
        return count;
    }

    @Override
    public int available() {
        return chunk.length - chunkOffset;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        PopupManager.handler.post(new DispatchRunnable(this, (byte) 16));
    }
}
