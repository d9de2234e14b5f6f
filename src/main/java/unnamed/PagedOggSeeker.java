package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Seeks in an Ogg stream of known length by bisecting over its pages (like media3's
 * DefaultOggSeeker); the duration comes from the granule of the last page.
 */
public final class PagedOggSeeker implements OggSeeker {
    private static final int MATCH_RANGE = 72_000;
    private static final int MATCH_BYTE_RANGE = 100_000;
    private static final int DEFAULT_OFFSET = 30_000;

    private static final int STATE_SEEK_TO_END = 0;
    private static final int STATE_READ_LAST_PAGE = 1;
    private static final int STATE_SEEK = 2;
    private static final int STATE_SKIP = 3;
    private static final int STATE_IDLE = 4;

    public final OggPageHeader pageHeader = new OggPageHeader();
    public final BaseReader streamReader;
    public final long payloadStartPosition;
    public final long payloadEndPosition;

    public int state;
    public long totalGranules;
    public long positionBeforeSeekToEnd;
    public long targetGranule;

    private long start;
    private long end;
    private long startGranule;
    private long endGranule;

    /**
     * firstPayloadPageSize and firstPayloadPageGranulePosition describe the page the payload
     * starts on; when it is the whole payload, or the last page, its granule is the total.
     */
    public PagedOggSeeker(BaseReader streamReader, long payloadStartPosition, long payloadEndPosition,
            long firstPayloadPageSize, long firstPayloadPageGranulePosition, boolean firstPayloadPageIsLastPage) {
        if (payloadStartPosition < 0 || payloadEndPosition <= payloadStartPosition) {
            throw new IllegalArgumentException();
        }
        this.streamReader = streamReader;
        this.payloadStartPosition = payloadStartPosition;
        this.payloadEndPosition = payloadEndPosition;
        if (firstPayloadPageSize == payloadEndPosition - payloadStartPosition || firstPayloadPageIsLastPage) {
            this.totalGranules = firstPayloadPageGranulePosition;
            this.state = STATE_IDLE;
        } else {
            this.state = STATE_SEEK_TO_END;
        }
    }

    @Override
    public long read(ExtractorInput input) throws IOException {
        switch (this.state) {
            case STATE_IDLE:
                return -1L;
            case STATE_SEEK_TO_END: {
                this.positionBeforeSeekToEnd = input.position;
                this.state = STATE_READ_LAST_PAGE;
                // Jumps to just before the last page to read the duration from it.
                long lastPageSearchPosition = this.payloadEndPosition - OggPageHeader.MAX_PAGE_SIZE;
                if (lastPageSearchPosition > this.positionBeforeSeekToEnd) {
                    return lastPageSearchPosition;
                }
                this.totalGranules = readGranuleOfLastPage(input);
                this.state = STATE_IDLE;
                return this.positionBeforeSeekToEnd;
            }
            case STATE_READ_LAST_PAGE:
                this.totalGranules = readGranuleOfLastPage(input);
                this.state = STATE_IDLE;
                return this.positionBeforeSeekToEnd;
            case STATE_SEEK: {
                long position = getNextSeekPosition(input);
                if (position != -1L) {
                    return position;
                }
                this.state = STATE_SKIP;
                skipToPageOfTargetGranule(input);
                this.state = STATE_IDLE;
                return -(this.startGranule + 2);
            }
            case STATE_SKIP:
                skipToPageOfTargetGranule(input);
                this.state = STATE_IDLE;
                return -(this.startGranule + 2);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public ContinuationContext createSeekMap() {
        return this.totalGranules != 0 ? new OggSeekMap() : null;
    }

    @Override
    public void startSeek(long targetGranule) {
        this.targetGranule = Math.max(0L, Math.min(targetGranule, this.totalGranules - 1));
        this.state = STATE_SEEK;
        this.start = this.payloadStartPosition;
        this.end = this.payloadEndPosition;
        this.startGranule = 0L;
        this.endGranule = this.totalGranules;
    }

    /** The next position of the bisection, or -1 once the target page is near. */
    private long getNextSeekPosition(ExtractorInput input) throws IOException {
        if (this.start == this.end) {
            return -1L;
        }
        long currentPosition = input.position;
        if (!this.pageHeader.skipToNextPage(input, this.end)) {
            if (this.start == currentPosition) {
                throw new IOException("No ogg page can be found.");
            }
            return this.start;
        }

        this.pageHeader.populate(input, false);
        input.resetPeekPosition();

        long granuleDistance = this.targetGranule - this.pageHeader.granulePosition;
        int pageSize = this.pageHeader.headerSize + this.pageHeader.bodySize;
        if (0 <= granuleDistance && granuleDistance < MATCH_RANGE) {
            return -1L;
        }

        if (granuleDistance < 0) {
            this.end = currentPosition;
            this.endGranule = this.pageHeader.granulePosition;
        } else {
            this.start = input.position + pageSize;
            this.startGranule = this.pageHeader.granulePosition;
        }

        if (this.end - this.start < MATCH_BYTE_RANGE) {
            this.end = this.start;
            return this.start;
        }

        long offset = pageSize * (granuleDistance <= 0 ? 2L : 1L);
        long nextPosition = input.position - offset
                + (granuleDistance * (this.end - this.start) / (this.endGranule - this.startGranule));
        return Math.max(this.start, Math.min(nextPosition, this.end - 1));
    }

    /** Skips the pages that end before the target granule, leaving the input at the page holding it. */
    private void skipToPageOfTargetGranule(ExtractorInput input) throws IOException {
        while (true) {
            // When no page is found the input is at its end, so populate throws EOFException.
            this.pageHeader.skipToNextPage(input);
            this.pageHeader.populate(input, false);
            if (this.pageHeader.granulePosition > this.targetGranule) {
                break;
            }
            input.skipFully(this.pageHeader.headerSize + this.pageHeader.bodySize, false);
            this.start = input.position;
            this.startGranule = this.pageHeader.granulePosition;
        }
        input.resetPeekPosition();
    }

    /** The granule of the last page from the input's position on. */
    public long readGranuleOfLastPage(ExtractorInput input) throws IOException {
        this.pageHeader.reset();
        if (!this.pageHeader.skipToNextPage(input)) {
            throw new EOFException();
        }
        this.pageHeader.populate(input, false);
        input.skipFully(this.pageHeader.headerSize + this.pageHeader.bodySize, false);
        long granulePosition = this.pageHeader.granulePosition;
        while ((this.pageHeader.type & 0x04) != 0x04
                && this.pageHeader.skipToNextPage(input)
                && input.position < this.payloadEndPosition) {
            boolean hasPopulated = this.pageHeader.populate(input, true);
            if (!hasPopulated || !skipFullyQuietly(input, this.pageHeader.headerSize + this.pageHeader.bodySize)) {
                // The end of the input.
                return granulePosition;
            }
            granulePosition = this.pageHeader.granulePosition;
        }
        return granulePosition;
    }

    private static boolean skipFullyQuietly(ExtractorInput input, int length) throws IOException {
        try {
            input.skipFully(length, false);
        } catch (EOFException e) {
            return false;
        }
        return true;
    }

    /** Estimates the position of a time from the granules spread evenly over the payload. */
    private final class OggSeekMap implements ContinuationContext {
        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            long granule = streamReader.convertTimeToGranule(timeUs);
            long estimatedPosition = payloadStartPosition
                    + (granule * (payloadEndPosition - payloadStartPosition) / totalGranules)
                    - DEFAULT_OFFSET;
            estimatedPosition = Math.max(payloadStartPosition, Math.min(estimatedPosition, payloadEndPosition - 1));
            SeekPoint point = new SeekPoint(timeUs, estimatedPosition);
            return new SeekPoints(point, point);
        }

        @Override
        public long getDurationUs() {
            return streamReader.convertGranuleToTime(totalGranules);
        }
    }
}
