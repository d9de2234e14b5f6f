/*
 * Float implementation of the interleaved sample-buffer operations declared by PitchBufferOps.
 * PitchSettings holds the shared counts and positions: samples used per buffer, channel count,
 * rate positions and the previous period. This class only reads those. Frame f of channel c sits
 * at f * numChannels + c in every buffer. findPitchPeriodInRange scans input or down-sampled data
 * and records the best and worst difference ratios. isPreviousPeriodBetter then weighs them
 * against the ratio saved by storeMinDiff, and flush resets all three ratios.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Arrays;

public final class PitchTracker implements PitchBufferOps {
    /**
     * Average absolute difference per sample at the best period of the last search; 0 before any
     * search and after flush.
     */
    public double minDiffRatio;
    /**
     * The same ratio for the worst period of the last search.
     */
    public double maxDiffRatio;
    /**
     * minDiffRatio as saved by storeMinDiff, compared with the newest ratio in
     * isPreviousPeriodBetter.
     */
    public double prevMinDiffRatio;
    public final PitchSettings settings;
    /**
     * One value per averaged group, because downSample averages across channels as well; this
     * buffer is never enlarged.
     */
    public final float[] downSampleBuffer;
    public float[] inputBuffer;
    public float[] outputBuffer;
    public float[] pitchBuffer;

    public PitchTracker(PitchSettings settings) {
        this.settings = settings;
        int maxRequired = settings.maxRequired;
        downSampleBuffer = new float[maxRequired];
        // The other three buffers start with room for maxRequired interleaved frames; the ensure
        // methods grow them later.
        int size = maxRequired * settings.numChannels;
        inputBuffer = new float[size];
        outputBuffer = new float[size];
        pitchBuffer = new float[size];
    }

    @Override
    public final void readInput(int byteCount, ByteBuffer buffer) {
        FloatBuffer floatBuffer = buffer.asFloatBuffer();
        float[] inputBuffer = this.inputBuffer;
        PitchSettings settings = this.settings;
        // Appends after the numInputSamples frames already buffered; byteCount / 4 converts bytes
        // to floats. The float view keeps its own position, so the byte buffer is advanced by
        // byteCount separately. Capacity must already have been ensured.
        floatBuffer.get(inputBuffer, settings.numInputSamples * settings.numChannels, byteCount / 4);
        ((Buffer) buffer).position(buffer.position() + byteCount);
    }

    @Override
    public final void ensureOutputCapacity(int frameCount) {
        // Grows only when numOutputSamples plus frameCount frames would not fit, and keeps the
        // returned array.
        outputBuffer = enlargeBuffer(outputBuffer, settings.numOutputSamples, frameCount);
    }

    @Override
    public final boolean isPreviousPeriodBetter() {
        double minDiff = this.minDiffRatio;
        // True only when a search has run, a previous period exists, max is at most 3 * min, and 2
        // * min > 3 * prev. Example: min 0.1, max 0.25 and prev 0.05 give 0.25 <= 0.3 and 0.2 >
        // 0.15, so true.
        return minDiff != 0.0 && settings.prevPeriod != 0 && !(maxDiffRatio > minDiff * 3.0) && !(minDiff * 2.0 <= prevMinDiffRatio * 3.0);
    }

    @Override
    public final void writeOutput(int frameCount, ByteBuffer buffer) {
        FloatBuffer floatBuffer = buffer.asFloatBuffer();
        float[] outputBuffer = this.outputBuffer;
        int channels = settings.numChannels;
        // Copies frameCount frames from the start of outputBuffer, then moves the byte position by
        // frameCount * 4 * channels, because the float view does not move it.
        floatBuffer.put(outputBuffer, 0, frameCount * channels);
        ((Buffer) buffer).position((frameCount << 2) * channels + buffer.position());
    }

    // Linear interpolation between two neighbouring frames of the pitch buffer.
    @Override
    public final void interpolateFrame(int position, long oldRate, long newRate) {
        int channel = 0;
        while (true) {
            PitchSettings settings = this.settings;
            int channels = settings.numChannels;
            if (channel >= channels) {
                return;
            }
            float[] outputBuffer = this.outputBuffer;
            // Target is frame numOutputSamples, the next free output frame, for this channel.
            int outIndex = settings.numOutputSamples * channels + channel;
            float[] pitchBuffer = this.pitchBuffer;
            int inIndex = position * channels + channel;
            float left = pitchBuffer[inIndex];
            // Reads the same channel one frame later, so frame position + 1 of pitchBuffer must be
            // filled.
            float right = pitchBuffer[inIndex + channels];
            long samplePosition = settings.newRatePosition * oldRate;
            int oldPosition = settings.oldRatePosition;
            long rightPosition = (oldPosition + 1) * newRate;
            long ratio = rightPosition - samplePosition;
            long width = rightPosition - oldPosition * newRate;
            // left is weighted by ratio / width and right by the rest, and width always equals
            // newRate. Example: oldRate 3, newRate 4, oldRatePosition 0 and newRatePosition 1 give
            // sample 3, right edge 4, ratio 1 and width 4, so the result is (3 * right + left) /
            // 4.
            outputBuffer[outIndex] = ((width - ratio) * right + ratio * left) / width;
            channel++;
        }
    }

    @Override
    public final void clearInput(int offset, int frameCount) {
        // offset is an index into the interleaved array, not a frame number, while frameCount
        // counts frames.
        for (int index = 0; index < settings.numChannels * frameCount; index++) {
            inputBuffer[offset + index] = 0.0F;
        }
    }

    @Override
    public final void flush() {
        prevMinDiffRatio = 0.0;
        minDiffRatio = 0.0;
        maxDiffRatio = 0.0;
    }

    @Override
    public final Object getPitchBuffer() {
        return pitchBuffer;
    }

    /**
     * Mixes frameCount frames from rampDownPos and rampUpPos into output at outPos, striding by
     * the channels argument rather than by settings. With frameCount 0 nothing is written, so
     * nothing is divided by zero.
     */
    @Override
    public final void overlapAdd(int frameCount, int channels, int outPos, int rampDownPos, int rampUpPos) {
        float[] outputBuffer = this.outputBuffer;
        float[] inputBuffer = this.inputBuffer;
        for (int channel = 0; channel < channels; channel++) {
            int outIndex = outPos * channels + channel;
            int rampUpIndex = rampUpPos * channels + channel;
            int rampDownIndex = rampDownPos * channels + channel;
            for (int frame = 0; frame < frameCount; frame++) {
                float fading = inputBuffer[rampDownIndex] * (frameCount - frame);
                // At frame f of n the ramp-down sample gets (n - f) / n and the ramp-up sample
                // gets f / n. Example: n 4 and f 1 give 3/4 down plus 1/4 up.
                outputBuffer[outIndex] = (inputBuffer[rampUpIndex] * frame + fading) / frameCount;
                outIndex += channels;
                rampDownIndex += channels;
                rampUpIndex += channels;
            }
        }
    }

    // Averages groups of input samples into the down-sample buffer.
    @Override
    public final void downSample(int position, int skip) {
        PitchSettings settings = this.settings;
        // Each group spans skip frames of all channels. Example: maxRequired 12, skip 3 and 2
        // channels give 4 groups of 6 values, read from frame position onward.
        int samples = settings.maxRequired / skip;
        int channels = settings.numChannels;
        int groupSize = skip * channels;
        int start = position * channels;
        for (int sample = 0; sample < samples; sample++) {
            double sum = 0.0;
            for (int offset = 0; offset < groupSize; offset++) {
                sum += (double) this.inputBuffer[sample * groupSize + start + offset];
            }
            downSampleBuffer[sample] = (float) (sum / groupSize);
        }
    }

    @Override
    public final int findPitchPeriodInInput(int position, int minPeriod, int maxPeriod) {
        return findPitchPeriodInRange(inputBuffer, position, minPeriod, maxPeriod);
    }

    @Override
    public final void ensurePitchCapacity(int frameCount) {
        pitchBuffer = enlargeBuffer(pitchBuffer, settings.numPitchSamples, frameCount);
    }

    @Override
    public final int bytesPerSample() {
        return 4;
    }

    @Override
    public final void ensureInputCapacity(int frameCount) {
        inputBuffer = enlargeBuffer(inputBuffer, settings.numInputSamples, frameCount);
    }

    @Override
    public final void storeMinDiff() {
        prevMinDiffRatio = minDiffRatio;
    }

    @Override
    public final Object getInputBuffer() {
        return inputBuffer;
    }

    @Override
    public final Object getOutputBuffer() {
        return outputBuffer;
    }

    @Override
    public final int findPitchPeriodInDownSampled(int minPeriod, int maxPeriod) {
        return findPitchPeriodInRange(downSampleBuffer, 0, minPeriod, maxPeriod);
    }

    /**
     * Returns the same array when usedFrames + extraFrames fit. Otherwise it returns a copy of 1.5
     * times the current frames plus extraFrames, keeping the old samples. Example: a mono buffer
     * of 100 with 90 used and 20 extra needs 110, so the new length is 150 + 20 = 170.
     */
    public final float[] enlargeBuffer(float[] buffer, int usedFrames, int extraFrames) {
        int length = buffer.length;
        int channels = settings.numChannels;
        int frames = length / channels;
        if (usedFrames + extraFrames <= frames) {
            return buffer;
        }
        return Arrays.copyOf(buffer, (frames * 3 / 2 + extraFrames) * channels);
    }

    // Sums absolute differences per candidate period; keeps the best and worst
    // periods and stores their difference ratios.
    public final int findPitchPeriodInRange(float[] samples, int position, int minPeriod, int maxPeriod) {
        int start = settings.numChannels * position;
        double minDiff = 1.0;
        int bestPeriod = 0;
        double maxDiff = 0.0;
        int worstPeriod = 255;
        // minPeriod itself is the loop counter. Each candidate compares that many values with the
        // values one period later, so samples must hold start + 2 * maxPeriod values.
        for (; minPeriod <= maxPeriod; minPeriod++) {
            double diff = 0.0;
            for (int offset = 0; offset < minPeriod; offset++) {
                diff += (double) Math.abs(samples[start + offset] - samples[start + minPeriod + offset]);
            }
            double period = minPeriod;
            // Compares diff / period with minDiff / bestPeriod by cross-multiplying. While
            // bestPeriod is 0 the left side is 0, so the first positive period always wins.
            if (bestPeriod * diff < minDiff * period) {
                bestPeriod = minPeriod;
                minDiff = diff;
            }
            // The same cross-multiplied test for the largest per-sample difference. worstPeriod
            // starts at 255 with maxDiff 0, so the first period with a nonzero diff replaces it.
            if (worstPeriod * diff > period * maxDiff) {
                worstPeriod = minPeriod;
                maxDiff = diff;
            }
        }
        // If minPeriod exceeds maxPeriod the loop never runs: 0 is returned and minDiffRatio
        // becomes 1.0 / 0, which is infinity for doubles.
        minDiffRatio = minDiff / bestPeriod;
        maxDiffRatio = maxDiff / worstPeriod;
        return bestPeriod;
    }
}
