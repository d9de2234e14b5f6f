package unnamed;

import java.nio.ByteBuffer;

/** Sample-format specific buffer operations of the Sonic time-stretch and pitch algorithm. */
public interface PitchBufferOps {
    void readInput(int byteCount, ByteBuffer buffer);
    void ensureOutputCapacity(int frameCount);
    boolean isPreviousPeriodBetter();
    void writeOutput(int frameCount, ByteBuffer buffer);
    void interpolateFrame(int position, long oldRate, long newRate);
    void clearInput(int offset, int frameCount);
    void flush();
    Object getPitchBuffer();
    void overlapAdd(int frameCount, int channels, int outPos, int rampDownPos, int rampUpPos);
    void downSample(int position, int skip);
    int findPitchPeriodInInput(int position, int minPeriod, int maxPeriod);
    void ensurePitchCapacity(int frameCount);
    int bytesPerSample();
    void ensureInputCapacity(int frameCount);
    void storeMinDiff();
    Object getInputBuffer();
    Object getOutputBuffer();
    int findPitchPeriodInDownSampled(int minPeriod, int maxPeriod);
}
