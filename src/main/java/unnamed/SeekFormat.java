package unnamed;

/** Format of block-aligned PCM-like audio data: samples per second and bytes per block. */
public final class SeekFormat {
    public final int sampleRate;
    public final int blockSize;

    public SeekFormat(int sampleRate, int blockSize) {
        this.sampleRate = sampleRate;
        this.blockSize = blockSize;
    }
}
