package unnamed;

/** A chunk of a RIFF (AVI) file, identified by its little-endian fourcc type. */
public interface RiffChunk {
    int getType();
}
