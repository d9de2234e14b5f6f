package unnamed;

import java.io.File;

/** What a file tree walk covers: the start file and the traversal order. */
public final class FileWalkSpec {
    public final File start;
    public final TraversalOrder direction;

    public FileWalkSpec(File start, TraversalOrder direction) {
        this.start = start;
        this.direction = direction;
    }
}
