package unnamed;

import java.io.File;

/** One step of a file walk from root; next returns the following file, or null at the end. */
public abstract class FileWalkerBase {
    public final File root;

    public FileWalkerBase(File root) {
        this.root = root;
    }

    public abstract File next();
}
