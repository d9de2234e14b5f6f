package unnamed;

import java.io.IOException;

/** Seeks in an Ogg stream by granule (like media3's OggSeeker). */
public interface OggSeeker {

    /**
     * Does one step of the work: returns a position (>= 0) to continue reading from, -1 when there
     * is nothing to do, or -(granule + 2) when a seek has ended at the page starting at granule.
     */
    long read(ExtractorInput input) throws IOException;

    /** The seek map of the stream, or null when it is not known yet. */
    ContinuationContext createSeekMap();

    /** Starts a seek to targetGranule; read then does the seek. */
    void startSeek(long targetGranule);
}
