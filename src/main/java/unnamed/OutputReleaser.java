package unnamed;

/** Owner of decoder output buffers (like media3's DecoderOutputBuffer.Owner): takes a buffer back once it is used. */
public interface OutputReleaser {
    void releaseOutput(PooledItem output);
}
