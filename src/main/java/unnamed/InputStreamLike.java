package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** The body of a local HTTP request: the next length bytes of the connection's stream; a stream that ends sooner is an error. */
public final class InputStreamLike extends InputStream {
    private final InputStream source;
    /** Body bytes not read yet. */
    private long remaining;

    public InputStreamLike(InputStream source, long length) {
        this.source = source;
        this.remaining = Math.max(length, 0L);
    }

    @Override
    public int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }
        int value = source.read();
        if (value < 0) {
            throw new EOFException("body ended early");
        }
        remaining--;
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (remaining == 0) {
            return -1;
        }
        int count = source.read(buffer, offset, (int) Math.min(length, remaining));
        if (count < 0) {
            throw new EOFException("body ended early");
        }
        remaining -= count;
        return count;
    }

    @Override
    public int available() throws IOException {
        return (int) Math.min(source.available(), remaining);
    }

    // close() is left as InputStream's no-op: the connection's stream stays open for the reply.
}
