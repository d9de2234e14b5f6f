/*
 * Wraps a Format as a chunk whose getType returns a fixed constant.
 */
package unnamed;

public final class SourceKey implements RiffChunk {
    public final Format format;

    public SourceKey(Format format) {
        this.format = format;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
