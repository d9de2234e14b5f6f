/*
 * Maps time to byte positions in a stream of fixed-size blocks, each holding samplesPerBlock
 * samples, starting at dataStartPosition. The constructor derives the frame count and duration
 * once; getSeekPoints turns a time into a clamped block index and returns that block and, when the
 * time falls after its start, the following one.
 */
package unnamed;

import java.math.RoundingMode;

public final class SeekMapImpl implements ContinuationContext {
    public final long dataStartPosition;
    public final long durationUs;
    public final SeekFormat format;
    public final long numFrames;
    public final int samplesPerBlock;

    public SeekMapImpl(SeekFormat format, int samplesPerBlock, long dataStartPosition, long dataEndPosition) {
        this.format = format;
        this.samplesPerBlock = samplesPerBlock;
        this.dataStartPosition = dataStartPosition;
        // Integer division drops any trailing partial block from the frame count.
        long frames = (dataEndPosition - dataStartPosition) / format.blockSize;
        this.numFrames = frames;
        this.durationUs = frameToTimeUs(frames);
    }

    @Override // unnamed.ContinuationContext
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // unnamed.ContinuationContext
    public final boolean isSeekable() {
        return true;
    }

    @Override // unnamed.ContinuationContext
    public final SeekPoints getSeekPoints(long timeUs) {
        SeekFormat seekFormat = this.format;
        // Example: sampleRate 8000 and samplesPerBlock 800 give 8000 * 250000 / 800000000 = 2 for
        // 250000 us; with blockSize 256 and start 44 the first point sits at 556, and if block 2
        // starts before 250000 us and is not the last, block 3 at 812 becomes the second point.
        long frameNumber = seekFormat.sampleRate * timeUs / (this.samplesPerBlock * 1000000L);
        long lastFrame = this.numFrames - 1L;
        long clamped = MathUtils.clamp(frameNumber, 0L, lastFrame);
        int blockSize = seekFormat.blockSize;
        long startPosition = this.dataStartPosition;
        long timeUs2 = frameToTimeUs(clamped);
        long filePosition = (blockSize * clamped) + startPosition;
        SeekPoint firstSeekPoint = new SeekPoint(timeUs2, filePosition);
        if (timeUs2 < timeUs && clamped != lastFrame) {
            long frameNumber2 = clamped + 1;
            long timeUs3 = frameToTimeUs(frameNumber2);
            long filePosition2 = (blockSize * frameNumber2) + startPosition;
            return new SeekPoints(firstSeekPoint, new SeekPoint(timeUs3, filePosition2));
        }
        return new SeekPoints(firstSeekPoint, firstSeekPoint);
    }

    public final long frameToTimeUs(long frame) {
        long samples = frame * this.samplesPerBlock;
        long sampleRate = this.format.sampleRate;
        String tag = MathUtils.tag;
        return MathUtils.scaleDown(samples, 1000000L, sampleRate, RoundingMode.DOWN);
    }
}
