package unnamed;

/** Header data of an H.264 slice as far as it has been parsed: whether it is complete and whether its slice type is known. */
public final class SliceHeader {
    /** The header has been parsed completely. */
    public boolean isComplete;
    /** The slice type has been read. */
    public boolean hasSliceType;
}
