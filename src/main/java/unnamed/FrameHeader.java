package unnamed;

/** Values of an MPEG audio frame header (like media3's MpegAudioUtil.Header). */
public final class FrameHeader {
    public int version;
    public String mimeType;
    public int frameSize;
    public int sampleRate;
    public int channels;
    public int bitrate;
    public int samplesPerFrame;
}
