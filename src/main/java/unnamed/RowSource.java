/*
 * Interface for row lookups by a long time, per-row offsets, row lists and a count.
 */
package unnamed;

import java.util.List;

public interface RowSource {
    int indexOf(long timeUs);

    long offsetAt(int row);

    List rowsFor(long timeUs);

    int count();
}
