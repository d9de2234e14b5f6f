package unnamed;

import java.io.File;

/** Walk state of one directory, giving the directory itself and its entries. */
public abstract class DirectoryWalkState extends WalkState {
    public DirectoryWalkState(File rootDir) {
        super(rootDir);
    }
}
