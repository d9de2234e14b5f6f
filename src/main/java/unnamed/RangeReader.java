/*
 * Produces a ReadResult from an ExtractorInput and a long; release does nothing by default.
 */
package unnamed;

import java.io.IOException;

public interface RangeReader {
    ReadResult open(ExtractorInput position, long input) throws IOException;

    default void release() {
    }
}
