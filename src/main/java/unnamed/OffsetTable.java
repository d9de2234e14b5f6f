package unnamed;

/** The start and end times of the chunks of a track, by chunk index. */
public interface OffsetTable {
    long startAt(long index);

    long endAt(long index);
}
