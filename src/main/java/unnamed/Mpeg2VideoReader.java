/*
 * Reads an MPEG-2 video elementary stream, writing every byte to the output track while scanning
 * for start codes to build the format and cut samples. Until the format is known, sequence header
 * and extension bytes gather in sequenceHeader; once complete they are decoded into width, height,
 * pixel ratio and frame duration. With a sideDataReader, user data units (start code 0xB2) collect
 * in userData and are handed over with the current sample time. Picture and sequence header start
 * codes close the previous sample and start the next one, and onEnd flushes the last. attachTrack
 * must run before readSample or onEnd because both use output.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.C;
import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2VideoReader implements SampleReader {
    /**
     * Rates for frame_rate_code 1 to 8; the code minus one indexes this array, e.g. code 4 gives
     * 29.97 fps.
     */
    public static final double[] FRAME_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    public String formatId;
    /**
     * Set when a group-of-pictures start code appears within the current sample; it becomes that
     * sample's flags value 1.
     */
    public boolean gopSeen;
    /**
     * totalBytesWritten at the point where the current sample began, used to compute the sample's
     * size.
     */
    public long lastSamplePosition;
    /**
     * True when the last picture or sequence header start code was a picture code (0x00); a
     * pending sample is emitted only then.
     */
    public boolean lastSampleStartedGop;
    public final String containerMimeType;
    public ParsingContext output;
    /**
     * C.TIME_UNSET (Long.MIN_VALUE + 1) marks an unset time in every timing field.
     */
    public long pendingSampleTimeUs = C.TIME_UNSET;
    public boolean startedFirstSample;
    /**
     * Once true, header bytes are no longer collected; reset leaves it and frameDurationUs
     * unchanged, so a decoded format survives a reset.
     */
    public boolean hasOutputFormat;
    public final CsdBuffer sequenceHeader;
    public final UserDataReader sideDataReader;
    /**
     * Running count of all bytes passed to output.sampleData.
     */
    public long totalBytesWritten;
    /**
     * Partial start-code prefix state carried across readSample calls, so a code split between
     * buffers is still found.
     */
    public final boolean[] prefixFlags = new boolean[4];
    public final TsPesBuffer userData;
    public final ByteArrayReader userDataBuffer;
    /**
     * Microseconds per frame; it stays 0 for an invalid frame rate code, and then extrapolated
     * sample times do not advance.
     */
    public long frameDurationUs = 0;
    /**
     * Time of the current sample; it is also the timestamp given to sideDataReader.
     */
    public long lastSampleDts = C.TIME_UNSET;

    /**
     * The header buffer starts at 128 bytes. The user data buffers exist only when a
     * sideDataReader is given, and readSample checks userData for null before using either buffer.
     */
    public Mpeg2VideoReader(UserDataReader sideDataReader, String containerMimeType) {
        this.sideDataReader = sideDataReader;
        this.containerMimeType = containerMimeType;
        CsdBuffer header = new CsdBuffer();
        header.data = new byte[128];
        this.sequenceHeader = header;
        if (sideDataReader != null) {
            this.userData = new TsPesBuffer(178);
            this.userDataBuffer = new ByteArrayReader();
        } else {
            this.userData = null;
            this.userDataBuffer = null;
        }
    }

    @Override
    public final void reset() {
        NalUnitUtils.clearPrefixFlags(this.prefixFlags);
        CsdBuffer header = this.sequenceHeader;
        header.filling = false;
        header.length = 0;
        header.extensionPosition = 0;
        TsPesBuffer tsPesBuffer = this.userData;
        if (tsPesBuffer != null) {
            tsPesBuffer.reset();
        }
        this.totalBytesWritten = 0;
        this.startedFirstSample = false;
        this.pendingSampleTimeUs = C.TIME_UNSET;
        this.lastSampleDts = C.TIME_UNSET;
    }

    @Override
    public final void readSample(ByteArrayReader data) {
        this.output.getClass();
        int offset = data.position;
        int limit = data.limit;
        byte[] dataArray = data.data;
        this.totalBytesWritten += (long) data.bytesLeft();
        this.output.sampleData(data.bytesLeft(), data);
        while (true) {
            // findStartCode returns limit when no further code is found in this buffer.
            int startCodeOffset = NalUnitUtils.findStartCode(dataArray, offset, limit, this.prefixFlags);
            CsdBuffer header = this.sequenceHeader;
            TsPesBuffer tsPesBuffer = this.userData;
            if (startCodeOffset == limit) {
                if (!this.hasOutputFormat) {
                    header.append(dataArray, offset, limit);
                }
                if (tsPesBuffer != null) {
                    tsPesBuffer.append(dataArray, offset, limit);
                }
                return;
            }
            byte[] current = data.data;
            // next indexes the start code value byte after the 00 00 01 prefix; the loop resumes
            // from there, so that byte is buffered with the following data.
            int next = startCodeOffset + 3;
            int startCodeValue = current[next] & 255;
            int lengthToStartCode = startCodeOffset - offset;
            if (!this.hasOutputFormat) {
                if (lengthToStartCode > 0) {
                    header.append(dataArray, offset, startCodeOffset);
                }
                // lengthToStartCode is negative when the code's prefix began in earlier data;
                // those already-stored prefix bytes must be taken back.
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                if (header.filling) {
                    int newLength = header.length -= bytesAlreadyPassed;
                    // 0xB5: sequence extension start code
                    if (header.extensionPosition != 0 || startCodeValue != 181) {
                        header.filling = false;
                        String id = this.formatId;
                        id.getClass();
                        // The buffer begins with 00 00 01 B3, so byte 4 starts the 12-bit width.
                        byte[] csdData = Arrays.copyOf(header.data, header.length);
                        int firstByte = csdData[4] & 255;
                        byte secondByte = csdData[5];
                        int thirdByte = csdData[6] & 255;
                        // Width is byte 4 plus the high nibble of byte 5, and height is the low
                        // nibble of byte 5 plus byte 6; e.g. bytes 2D 01 E0 give 720 by 480.
                        int width = firstByte << 4 | (secondByte & 255) >> 4;
                        int height = (secondByte & 15) << 8 | thirdByte;
                        int aspectRatioCode = (csdData[7] & 240) >> 4;
                        float pixelWidthHeightRatio;
                        // Codes 2 and 3 convert the 4:3 and 16:9 display ratios to a pixel ratio,
                        // e.g. code 2 at 720x480 gives 1920/2160, about 0.889; code 4 uses the
                        // factor 121/100, and all other codes give 1.
                        if (aspectRatioCode == 2) {
                            pixelWidthHeightRatio = (float) (height << 2) / (width * 3);
                        } else if (aspectRatioCode == 3) {
                            pixelWidthHeightRatio = (float) (height << 4) / (width * 9);
                        } else if (aspectRatioCode == 4) {
                            pixelWidthHeightRatio = (float) (height * 121) / (width * 100);
                        } else {
                            pixelWidthHeightRatio = 1.0F;
                        }
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = id;
                        builder.containerMimeType = MimeUtils.normalize(this.containerMimeType);
                        builder.sampleMimeType = MimeUtils.normalize("video/mpeg2");
                        builder.width = width;
                        builder.height = height;
                        builder.pixelRatio = pixelWidthHeightRatio;
                        builder.initializationData = Collections.singletonList(csdData);
                        Format format = new Format(builder);
                        // frame_rate_code is the low nibble of byte 7; values outside 1 to 8 leave
                        // the frame duration at 0.
                        int frameRateCode = (csdData[7] & 15) - 1;
                        long frameDuration;
                        if (frameRateCode >= 0 && frameRateCode < 8) {
                            double frameRate = FRAME_RATES[frameRateCode];
                            // Bits 5-6 and 0-4 of this extension byte are n and d, and the rate is
                            // scaled by (n+1)/(d+1) unless they are equal. For example, 25 fps
                            // with n=1 and d=0 becomes 50 fps.
                            byte frameRateExtension = csdData[header.extensionPosition + 9];
                            int extensionNumerator = (frameRateExtension & 96) >> 5;
                            int extensionDenominator = frameRateExtension & 31;
                            if (extensionNumerator != extensionDenominator) {
                                extensionDenominator++;
                                frameRate = (extensionNumerator + 1.0) / extensionDenominator * frameRate;
                            }
                            // The duration is truncated to whole microseconds, e.g. 29.97 fps
                            // gives 33366 and 50 fps gives 20000.
                            frameDuration = (long) (1000000. / frameRate);
                        } else {
                            frameDuration = 0L;
                        }
                        Pair create = Pair.create(format, frameDuration);
                        this.output.format((Format) create.first);
                        this.frameDurationUs = (Long) create.second;
                        this.hasOutputFormat = true;
                    } else {
                        header.extensionPosition = newLength;
                        // Only the 00 00 01 prefix is appended here; the value byte follows with
                        // the data from next on the next append.
                        header.append(CsdBuffer.START_CODE, 0, 3);
                    }
                } else {
                    // 0xB3: sequence header start code
                    if (startCodeValue == 179) {
                        header.filling = true;
                    }
                    header.append(CsdBuffer.START_CODE, 0, 3);
                }
            }
            // The bytes up to the start code close the current user data unit. When trimAndEnd
            // reports the unit complete, it is unescaped in place and read from the start of the
            // buffer.
            if (tsPesBuffer != null) {
                int bytesAlreadyPassed;
                if (lengthToStartCode > 0) {
                    tsPesBuffer.append(dataArray, offset, startCodeOffset);
                    bytesAlreadyPassed = 0;
                } else {
                    bytesAlreadyPassed = -lengthToStartCode;
                }
                if (tsPesBuffer.trimAndEnd(bytesAlreadyPassed)) {
                    int unescapedLength = NalUnitUtils.unescape(tsPesBuffer.length, tsPesBuffer.buffer);
                    String deviceInfo = SystemUtils.DEVICE_INFO;
                    ByteArrayReader byteArrayReader = this.userDataBuffer;
                    byteArrayReader.reset(unescapedLength, tsPesBuffer.buffer);
                    this.sideDataReader.consume(this.lastSampleDts, byteArrayReader);
                }
                // 0xB2: user data start code
                if (startCodeValue == 178 && data.data[startCodeOffset + 2] == 1) {
                    tsPesBuffer.updateStarted(startCodeValue);
                }
            }
            // 0x00: picture start code, 0xB3: sequence header start code
            if (startCodeValue != 0 && startCodeValue != 179) {
                // 0xB8: group of pictures start code
                if (startCodeValue == 184) {
                    this.gopSeen = true;
                }
            } else {
                // The bytes from this start code to the limit belong to the next sample, so they
                // are subtracted from the ending sample's size and passed as its offset.
                int bytesWrittenPastStartCode = limit - startCodeOffset;
                // A sample is emitted only when a picture code began it, the format is known and
                // its time is set.
                if (this.lastSampleStartedGop && this.hasOutputFormat) {
                    long sampleTime = this.lastSampleDts;
                    if (sampleTime != C.TIME_UNSET) {
                        int flags = this.gopSeen ? 1 : 0;
                        // For example, totalBytesWritten 10000, lastSamplePosition 6000 and 200
                        // bytes past the code give a size of 3800.
                        int size = (int) (this.totalBytesWritten - this.lastSamplePosition) - bytesWrittenPastStartCode;
                        this.output.sampleMetadata(sampleTime, flags, size, bytesWrittenPastStartCode, null);
                    }
                }
                // A sample starts at the first picture or sequence code and afterwards only after
                // a picture code, so a sequence header and the picture after it form one sample.
                if (!this.startedFirstSample || this.lastSampleStartedGop) {
                    this.lastSamplePosition = this.totalBytesWritten - bytesWrittenPastStartCode;
                    long sampleTime = this.pendingSampleTimeUs;
                    // Without a seek time, the time advances one frame from the previous sample,
                    // e.g. 40000 plus 40000 gives 80000 at 25 fps; with no previous time it stays
                    // unset.
                    if (sampleTime == C.TIME_UNSET) {
                        long previousTime = this.lastSampleDts;
                        if (previousTime != C.TIME_UNSET) {
                            sampleTime = previousTime + this.frameDurationUs;
                        } else {
                            sampleTime = C.TIME_UNSET;
                        }
                    }
                    this.lastSampleDts = sampleTime;
                    this.gopSeen = false;
                    this.pendingSampleTimeUs = C.TIME_UNSET;
                    this.startedFirstSample = true;
                }
                this.lastSampleStartedGop = startCodeValue == 0;
            }
            offset = next;
        }
    }

    @Override
    public final void seekTo(int i, long j) {
        this.pendingSampleTimeUs = j;
    }

    @Override
    public final void onEnd() {
        this.output.getClass();
        long sampleTime = this.lastSampleDts;
        if (sampleTime != C.TIME_UNSET) {
            int flags = this.gopSeen ? 1 : 0;
            int size = (int) (this.totalBytesWritten - this.lastSamplePosition);
            this.output.sampleMetadata(sampleTime, flags, size, 0, null);
        }
    }

    @Override
    public final void attachTrack(SourceController output, TrackDetails track) {
        TrackIdGenerator idGenerator = (TrackIdGenerator) track;
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        this.formatId = idGenerator.formatId;
        idGenerator.checkInitialized();
        this.output = output.track(idGenerator.trackId, 2);
        UserDataReader reader = this.sideDataReader;
        if (reader != null) {
            reader.createTracks(output, idGenerator);
        }
    }
}
