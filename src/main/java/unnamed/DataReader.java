package unnamed;

import java.io.IOException;

/** Reads bytes from a source. */
public interface DataReader {
    /**
     * Reads up to length bytes into buffer from offset on. Returns the number read, or -1 at the
     * end of the input.
     */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
