/*
 * Defines the operations of a container extractor: init with a SourceController, advance, read
 * into a PositionHolder, seek and release.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface ContainerExtractor {
    /**
     * Chapters default to a shared empty list unless an implementation overrides this method.
     */
    default List getChapters() {
        ContainmentEntry containmentEntry = SharedLists.marker;
        return LogTagHolder.EMPTY;
    }

    void init(SourceController sourceController) throws TrackException;

    boolean advance(TrackSource trackSource) throws IOException;
    int read(TrackSource trackSource, PositionHolder seekPosition) throws IOException;
    void seek(long position, long timeUs);
    void release();
}
