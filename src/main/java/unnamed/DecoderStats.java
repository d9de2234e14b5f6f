package unnamed;

/** A decoder's counts of dropped and rendered output buffers. */
public final class DecoderStats {
    public int droppedBufferCount;
    public int renderedBufferCount;
}
