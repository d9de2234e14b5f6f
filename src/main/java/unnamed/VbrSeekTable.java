/*
 * Seek map for a variable-bitrate stream described by a 100-entry table, where entry i gives the
 * byte position, scaled to 0..256 of the data size, at which i percent of the duration starts.
 * getSeekPoints turns a time into a byte offset and translateTime turns a byte position back into
 * a time. Both interpolate linearly within one percent step. A null table makes the stream
 * unseekable, with every seek going to the first byte after the header.
 */
package unnamed;

public final class VbrSeekTable implements MediaTimeline {
    public final long dataStart;
    public final int headerSize;
    public final long durationUs;
    public final int averageBitrate;
    public final long dataSize;
    public final long[] toc;
    public final long dataEnd;

    public VbrSeekTable(long dataStart, int headerSize, long durationUs, long dataSize, long[] toc) {
        this.dataStart = dataStart;
        this.headerSize = headerSize;
        this.durationUs = durationUs;
        this.averageBitrate = CoroutineUtils.computeBitrate(dataSize - headerSize, durationUs);
        this.dataSize = dataSize;
        this.toc = toc;
        // A data size of -1 marks it as unknown, and the end position is then -1 too.
        this.dataEnd = dataSize != -1 ? dataStart + dataSize : -1;
    }

    @Override
    public final long translateTime(long timeUs) {
        // The argument is treated as a byte position: it is made relative to the data start, and
        // positions inside the header map to time 0.
        long relativeTimeUs = timeUs - this.dataStart;
        if (!isSeekable() || relativeTimeUs <= this.headerSize) {
            return 0;
        }
        long[] tocLocal = this.toc;
        tocLocal.getClass();
        // toc entries map each percent of the duration to a position scaled to 0..256
        double tocTarget = (relativeTimeUs * 256.0) / this.dataSize;
        int tocIndex = MathUtils.binarySearchFloor(tocLocal, (long)tocTarget, true);
        long segmentStartUs = (this.durationUs * tocIndex) / 100;
        long tocStart = tocLocal[tocIndex];
        long segmentEndUs = (this.durationUs * (tocIndex + 1)) / 100;
        // Entry 99 has no successor, so 256 stands for the end of the data.
        long tocEnd = tocIndex == 99 ? 256 : tocLocal[tocIndex + 1];
        double fractionInSegment = tocStart == tocEnd ? 0 : (tocTarget - tocStart) / (tocEnd - tocStart);
        return segmentStartUs + Math.round(fractionInSegment * (segmentEndUs - segmentStartUs));
    }

    public final long getDataEndPosition() {
        return this.dataEnd;
    }

    @Override
    public final long getStartUs() {
        return this.dataStart + this.headerSize;
    }

    @Override
    public final boolean isSeekable() {
        return this.toc != null;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        SeekPoint seekPosition;
        if (!this.isSeekable()) {
            seekPosition = new SeekPoint(0L, this.dataStart + (long)this.headerSize);
            return new SeekPoints(seekPosition, seekPosition);
        } else {
            // Example: a duration of 10 s, a data size of 1,000,000, and entries 25 and 26 equal
            // to 64 and 66. Seeking to 2.55 s gives percent 25.5, scaled position 65, fraction
            // 65/256 and offset 253,906, which is then clamped between the header size and the
            // last data byte.
            long clampedTimeUs = MathUtils.constrainValue(timeUs, 0L, this.durationUs);
            double percent = (double)clampedTimeUs * 100.0 / (double)this.durationUs;
            double scaledPosition;
            if (!(percent <= 0.0)) {
                if (percent >= 100.0) {
                    scaledPosition = 256.0;
                } else {
                    int tocIndex = (int)percent;
                    long[] tocLocal = this.toc;
                    tocLocal.getClass();
                    double tocStart = (double)tocLocal[tocIndex];
                    double tocEnd;
                    if (tocIndex == 99) {
                        tocEnd = 256.0;
                    } else {
                        tocEnd = (double)tocLocal[tocIndex + 1];
                    }

                    scaledPosition = tocStart + (percent - (double)tocIndex) * (tocEnd - tocStart);
                }
            } else {
                scaledPosition = 0.0;
            }

            double fraction = scaledPosition / 256.0;
            long dataSizeLocal = this.dataSize;
            double roundedOffset = (double)Math.round(fraction * (double)dataSizeLocal);
            long offset = MathUtils.constrainValue((long)roundedOffset, (long)this.headerSize, dataSizeLocal - 1L);
            seekPosition = new SeekPoint(clampedTimeUs, this.dataStart + offset);
            return new SeekPoints(seekPosition, seekPosition);
        }
    }

    @Override
    public final int getSampleCount() {
        return this.averageBitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
