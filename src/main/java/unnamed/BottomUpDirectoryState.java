package unnamed;

import java.io.File;

/** Gives each entry of the directory first, then the directory itself. */
public final class BottomUpDirectoryState extends DirectoryWalkState {
    public boolean rootVisited;
    public File[] fileList;
    public int fileIndex;
    public boolean failed;

    public BottomUpDirectoryState(File rootDir) {
        super(rootDir);
    }

    @Override
    public final File step() {
        if (!this.failed && this.fileList == null) {
            this.fileList = this.root.listFiles();
            // An unreadable directory is listed once only; the walk still gives the directory.
            if (this.fileList == null) {
                this.failed = true;
            }
        }
        if (this.fileList != null && this.fileIndex < this.fileList.length) {
            return this.fileList[this.fileIndex++];
        }
        if (!this.rootVisited) {
            this.rootVisited = true;
            return this.root;
        }
        return null;
    }
}
