package unnamed;

/** Header data of an H.264 slice as far as it has been parsed; a marks it complete, b that its slice type is known. */
public final class SliceHeader {
    /** The header has been parsed completely. */
    public boolean a;
    /** The slice type has been read. */
    public boolean b;
}
