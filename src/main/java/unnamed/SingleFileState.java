package unnamed;

import java.io.File;

/** Walk state of a start that is a plain file: gives the file once. */
public final class SingleFileState extends WalkState {
    public boolean visited;

    public SingleFileState(File rootFile) {
        super(rootFile);
    }

    @Override
    public final File step() {
        if (this.visited) {
            return null;
        }
        this.visited = true;
        return this.root;
    }
}
