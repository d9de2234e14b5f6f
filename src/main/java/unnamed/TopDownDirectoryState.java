package unnamed;

import java.io.File;

/** Gives the directory first, then each of its entries. */
public final class TopDownDirectoryState extends DirectoryWalkState {
    public boolean rootVisited;
    public File[] fileList;
    public int fileIndex;

    public TopDownDirectoryState(File rootDir) {
        super(rootDir);
    }

    @Override
    public final File step() {
        if (!this.rootVisited) {
            this.rootVisited = true;
            return this.root;
        }
        if (this.fileList == null) {
            // Listed on the second step; an unreadable directory yields no entries.
            this.fileList = this.root.listFiles();
            if (this.fileList == null || this.fileList.length == 0) {
                return null;
            }
        }
        if (this.fileIndex < this.fileList.length) {
            return this.fileList[this.fileIndex++];
        }
        return null;
    }
}
