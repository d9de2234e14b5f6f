package unnamed;

/** Where an extractor asks the caller to continue reading from (like media3's PositionHolder). */
public final class PositionHolder {
    public long position;
}
