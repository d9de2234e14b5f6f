package unnamed;

/**
 * Where an extractor asks the caller to continue reading from (like media3's PositionHolder). As
 * TouchInjector's chunk index, it also holds each chunk's offset, length, start and size.
 */
public final class PositionHolder {
    public long position;
    public long[] offsets;
    public long[] lengths;
    public long[] startOffsets;
    public long[] sizes;
}
