package unnamed;

/** PCM format of an audio stage's input or output; NOT_SET before one is configured. */
public final class StageFormat {
    public static final StageFormat NOT_SET = new StageFormat(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;
    public final int bytesPerFrame;

    public StageFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
        // Only 16-bit PCM (encoding 2) has a known frame size here.
        this.bytesPerFrame = encoding == 2 ? channelCount * 2 : -1;
    }

    @Override
    public String toString() {
        return "StageFormat[sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", encoding=" + encoding + "]";
    }
}
