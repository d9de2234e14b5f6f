package unnamed;

import java.io.File;

/** One open step of a file tree walk; step gives the next file, or null when this state is done. */
public abstract class WalkState {
    public final File root;

    public WalkState(File root) {
        this.root = root;
    }

    public abstract File step();
}
