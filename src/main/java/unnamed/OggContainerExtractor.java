/*
 * Reads an Ogg stream by peeking at the first page to choose a FLAC, Vorbis or Opus payload
 * reader, then drives that reader through a small state machine on each read call. The state lives
 * on the reader: 0 reads header packets and sets the format and seeker, 1 skips bytes, 2 lets the
 * seeker work and then emits one sample per packet, and 3 means end of input. init must run before
 * read. seek clears the packet reader, then either restarts the reader or starts a seek by
 * granule.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

/** {@link ContainerExtractor} for Ogg streams. */
public final class OggContainerExtractor implements Extractor {

    /**
     * Set by init. read throws NullPointerException while this is still null.
     */
    public SourceController extractorOutput;
    /**
     * Chosen by sniffHeader from the first page, and stays null until a sniff succeeds.
     */
    public BaseReader reader;
    /**
     * Guards the one-time creation of track 0 and the endTracks call.
     */
    public boolean outputInitialized;

    public OggContainerExtractor() {
    }

    @Override
    public boolean advance(TrackSource input) throws IOException {
        // A parser failure while peeking counts as "not this format" and is not passed on. An
        // IOException still escapes.
        try {
            return sniffHeader((ExtractorInput) input);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public void init(SourceController output) {
        extractorOutput = output;
    }

    @Override
    public int read(TrackSource input, PositionHolder seekPoint) throws IOException {
        int returnValue = 0;
        ExtractorInput dataInput;
        Objects.requireNonNull(extractorOutput);
        // If advance has not already chosen a reader, the first page is peeked again here.
        // resetPeekPosition then rewinds the peek, so the header packets are read from the start.
        if (reader == null) {
            dataInput = (ExtractorInput) input;
            if (!sniffHeader(dataInput)) {
                throw ParserException.create("Failed to determine bitstream type", /* cause= */ null);
            }
            dataInput.resetPeekPosition();
        }
        // Done once, after a reader exists, because reset needs the output sink and the track to
        // be attached first.
        if (!outputInitialized) {
            // Creates the audio track and hands it to the payload reader.
            ParsingContext output = extractorOutput.track(/* id= */ 0, 1);
            extractorOutput.endTracks();
            reader.outputSink = extractorOutput;

            reader.trackOutput = output;

            reader.reset(true);
            outputInitialized = true;
        }

        BaseReader reader = this.reader;
        OggPacketReader oggPacket = reader.packetReader;
        ByteArrayReader scratch = oggPacket.scratch;
        Objects.requireNonNull(reader.trackOutput);
        String deviceInfo = PlatformUtil.deviceInfo;

        switch (reader.state)  {
            case 0:
                // Reads the stream headers.
                while (true) {
                    dataInput = (ExtractorInput) input;
                    if (!oggPacket.readPacket(dataInput)) {
                        // Running out of input while reading headers ends the stream.
                        reader.state = 3;
                        return -1;
                    }
                    // Each packet goes to readHeaders until it returns false. When that happens
                    // the loop exits without moving payloadStartPosition, so pendingBytes still
                    // counts the last packet read, and state 2 uses that packet instead of reading
                    // a new one.
                    reader.pendingBytes = dataInput.position - reader.payloadStartPosition;
                    if (!reader.readHeaders(scratch, reader.payloadStartPosition, reader.setupData)) {
                        break;
                    }
                    // Advance the position.
                    reader.payloadStartPosition = ((ExtractorInput) input).position;
                }

                Format format = (Format) reader.setupData.format;
                reader.sampleRate = format.sampleRate;
                // formatSet makes the format go to the track only once per reader, even if this
                // state runs again.
                if (!reader.formatSet) {
                    reader.trackOutput.format(format);
                    reader.formatSet = true;
                }
                OggSeeker drmInit = (OggSeeker) reader.setupData.seeker;
                // A seeker from the setup data is used first. Otherwise an input of unknown length
                // (-1) gets a SiteViewCompanion, and a known length gets a PagedOggSeeker built
                // from the current page's size, granule and last-page flag.
                if (drmInit != null) {
                    reader.seeker = drmInit;
                } else {
                    long length = ((ExtractorInput) input).length;
                    if (length == -1L) {
                        reader.seeker = new SiteViewCompanion((byte) 11);
                    } else {
                        OggPageHeader pageHeader = oggPacket.pageHeader;
                        // In the Ogg page header, type bit 0x04 marks the last page of the stream.
                        boolean isEOS = (pageHeader.type & 0x04) != 0;
                        reader.seeker =
                                new PagedOggSeeker(
                                        reader,
                                        reader.payloadStartPosition,
                                        length,
                                        pageHeader.headerSize + pageHeader.bodySize,
                                        pageHeader.granulePosition,
                                        isEOS);
                    }
                }
                reader.state = 2;
                // Unless it is exactly 65,025 bytes, the scratch array is resized to 65,025 bytes,
                // or to limit if that is larger. The bytes up to limit are kept.
                if (scratch.data.length != 65_025) {
                    scratch.reset(scratch.limit, Arrays.copyOf(scratch.data, Math.max(65_025, scratch.limit)));
                }
                return returnValue;
            // Skips payloadStartPosition bytes from the current position, then moves on to sample
            // reading.
            case 1:
                ((ExtractorInput) input).skipFully((int) reader.payloadStartPosition, false);
                reader.state = 2;
                return returnValue;
            case 2:
                dataInput = (ExtractorInput) input;
                // The seeker's result has three meanings. A value of 0 or more is a byte position
                // to seek to, which returns 1. -1 means keep reading. A value below -1 holds a
                // granule as -(position + 2); for example, -7 passes granule 5 to onSeekProcessed.
                long position = reader.seeker.read(dataInput);
                if (position >= 0) {
                    seekPoint.position = position;
                    return 1;
                }
                if (position < -1) {
                    reader.onSeekProcessed(-(position + 2));
                }
                // The seek map and duration are published once, after the seeker has had its first
                // chance to run.
                if (!reader.seekMapSet) {
                    ContinuationContext seekMap = reader.seeker.createSeekMap();
                    Objects.requireNonNull(seekMap);
                    reader.outputSink.seekMap(seekMap);
                    reader.trackOutput.setDuration(seekMap.getDurationUs());
                    reader.seekMapSet = true;
                }
                // A packet left over from header reading (pendingBytes > 0) is used before a new
                // one is read. Running out of packets ends the stream.
                if (reader.pendingBytes <= 0 && !oggPacket.readPacket(dataInput)) {
                    reader.state = 3;
                    return -1;
                }
                reader.pendingBytes = 0;
                // preparePayload's result is added to currentGranule below. A sample is written
                // only when that result is non-negative and the running granule plus the result
                // reaches targetGranule.
                long page = reader.preparePayload(scratch);
                if (page >= 0) {
                    long currentGranule = reader.currentGranule;
                    if (currentGranule + page >= reader.targetGranule) {
                        // The timestamp uses the granule before this packet, converted at
                        // sampleRate. For example, granule 96,000 at 48,000 Hz gives 2,000,000 µs.
                        long timeUs = currentGranule * 1_000_000L / reader.sampleRate;
                        reader.trackOutput.sampleData(scratch.limit, scratch);
                        reader.trackOutput.sampleMetadata(
                                timeUs,
                                1,
                                scratch.limit,
                                /* offset= */ 0,
                                null);
                        // After the target is reached it is set to -1, so each later packet with a
                        // non-negative sum passes the check.
                        reader.targetGranule = -1L;
                    }
                }
                reader.currentGranule += page;
                return returnValue;
            case 3:
                return -1;
            default:
                // Any other state value is invalid.
                ErrorUtils.throwIllegalState();
                return 0;
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        BaseReader reader = this.reader;
        if (reader != null) {
            OggPacketReader oggPacket = reader.packetReader;
            OggPageHeader pageHeader = oggPacket.pageHeader;
            // The page and packet state are cleared so that parsing restarts at a page boundary at
            // the new position.
            pageHeader.type = 0;
            pageHeader.granulePosition = 0L;
            pageHeader.segmentCount = 0;
            pageHeader.headerSize = 0;
            pageHeader.bodySize = 0;
            oggPacket.scratch.reset(0);
            oggPacket.currentSegmentIndex = -1;
            oggPacket.populated = false;
            // A seek to byte 0 restarts the reader. reset gets true only if no seek map has been
            // published yet.
            if (position == 0) {
                reader.reset(!reader.seekMapSet);
            } else if (reader.state != 0) {
                reader.targetGranule = reader.sampleRate * timeUs / 1000000L;
                OggSeeker oggSeeker = reader.seeker;
                String deviceInfo = PlatformUtil.deviceInfo;
                oggSeeker.startSeek(reader.targetGranule);
                reader.state = 2;
            }
        }
    }

    @Override
    public void release() {
    }

    /**
     * Peeks without consuming input. The first page must have type bit 0x02 set, and at most 8
     * bytes of its body decide the reader. FLAC is tried first, by a 127 byte followed by a fixed
     * 4-byte value, then Vorbis, then Opus. Any other content returns false and leaves reader
     * unchanged.
     */
    public boolean sniffHeader(ExtractorInput input) throws IOException {
        boolean setupHeaderTypeSuccess;

        OggPageHeader header = new OggPageHeader();

        if (!header.populate(input, true) || (header.type & 0x02) != 0x02) {
            return false;
        }

        // A body shorter than 8 bytes shortens the peek. The bytesLeft check keeps the FLAC test
        // from reading past fewer than 5 bytes.
        int length = Math.min(header.bodySize, 8);
        ByteArrayReader scratch = new ByteArrayReader(length);
        input.peekFully(scratch.data, 0, length, false);
        scratch.setPosition(0);
        if (scratch.bytesLeft() >= 5
                && scratch.readUnsignedByte() == 127
                && scratch.readUnsignedInt() == 0x464C4143L) {
            reader = new FlacPayloadReader();
        } else {
            scratch.setPosition(0);

            try {
                setupHeaderTypeSuccess = CoroutineUtils.verifyVorbisHeader(1, scratch, true);
            } catch (ParserException e) {
                setupHeaderTypeSuccess = false;
            }
            if (setupHeaderTypeSuccess) {
                reader = new VorbisPayloadReader();
            } else {
                scratch.setPosition(0);
                if (OpusReader.peekMatches(scratch, OpusReader.OPUS_HEAD)) {
                    reader = new OpusReader();
                } else {
                    return false;
                }
            }
        }
        return true;
    }

}
