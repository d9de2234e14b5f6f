/*
 * Walks a file tree lazily, producing one file per computeNext call from a stack of per-directory
 * walk states. A start that is a directory or a file seeds the stack; anything else ends the walk
 * at once. Each step asks the top state for its next file and pops states that return null. It
 * pushes a new state for each subdirectory it descends into, choosing top-down or bottom-up states
 * by the spec's direction.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;

public final class FileTreeIterator extends FileIteratorBase {
    public final FileWalkSpec root;
    public final ArrayDeque stack;

    public FileTreeIterator(FileWalkSpec walker) {
        this.root = walker;
        this.stack = new ArrayDeque();
        File file = walker.start;
        if (file.isDirectory()) {
            this.stack.push(createFileIterator(file));
            return;
        }
        if (file.isFile()) {
            this.stack.push(new SingleFileState(file));
            return;
        }
        this.state = 2;
    }

    @Override
    public final void computeNext() {
        File next;
        while (true) {
            ArrayDeque arrayDeque = this.stack;
            WalkState walkState = (WalkState) arrayDeque.peek();
            if (walkState == null) {
                next = null;
                break;
            }
            next = walkState.step();
            if (next == null) {
                arrayDeque.pop();
            } else if (next.equals(walkState.root) || !next.isDirectory() || arrayDeque.size() >= Integer.MAX_VALUE) {
                break;
            } else {
                arrayDeque.push(createFileIterator(next));
            }
        }
        if (next != null) {
            this.nextValue = next;
            this.state = 1;
        } else {
            this.state = 2;
        }
    }

    public final DirectoryWalkState createFileIterator(File file) {
        int ordinal = this.root.direction.ordinal();
        if (ordinal == 0) {
            return new TopDownDirectoryState(file);
        }
        if (ordinal == 1) {
            return new BottomUpDirectoryState(file);
        }
        // A direction ordinal other than 0 or 1 goes to Preconditions.noWhenBranchMatched.
        Preconditions.noWhenBranchMatched();
        return null;
    }
}
