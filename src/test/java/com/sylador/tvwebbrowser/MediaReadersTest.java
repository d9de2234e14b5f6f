package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ByteArrayReader;
import unnamed.ContinuationContext;
import unnamed.CryptoData;
import unnamed.ExtractorInput;
import unnamed.Format;
import unnamed.H264Reader;
import unnamed.OggContainerExtractor;
import unnamed.OpusReader;
import unnamed.ParsingContext;
import unnamed.PositionHolder;
import unnamed.SourceController;

@RunWith(RobolectricTestRunner.class)
public class MediaReadersTest {

    /** Track sink: keeps the format and the bytes and times of the samples. */
    static final class Track implements ParsingContext, SourceController {
        Format format;
        byte[] pending = new byte[0];
        final List<byte[]> samples = new ArrayList<>();
        final List<Long> timesUs = new ArrayList<>();

        @Override public ParsingContext track(int id, int type) { return this; }
        @Override public void endTracks() { }
        @Override public void seekMap(ContinuationContext seekMap) { }
        @Override public void format(Format format) { this.format = format; }

        @Override public void sampleData(int length, ByteArrayReader data) {
            int old = pending.length;
            pending = Arrays.copyOf(pending, old + length);
            data.readBytes(pending, old, length);
        }

        @Override public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            samples.add(Arrays.copyOfRange(pending, pending.length - offset - size, pending.length - offset));
            timesUs.add(timeUs);
            pending = new byte[0];
        }
    }

    @Test
    public void oggReaderReadsOpusHeaderIntoFormat() throws Exception {
        // OpusHead: version 1, 2 channels, pre-skip 312, input rate 44100, gain 0, mapping family 0.
        byte[] head = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd', 1, 2, 0x38, 0x01, 0x44, (byte) 0xAC, 0, 0, 0, 0, 0};
        // One audio packet: TOC 0xFC is config 31 (20 ms CELT), stereo, one frame.
        byte[] audio = {(byte) 0xFC, 1, 2, 3};
        // One beginning-of-stream page with both packets (lacing 19 and 4), granule 960, serial 1.
        byte[] page = new byte[27 + 2 + head.length + audio.length];
        System.arraycopy(new byte[] {'O', 'g', 'g', 'S', 0, 2, (byte) 0xC0, 0x03}, 0, page, 0, 8);
        page[14] = 1;
        page[26] = 2;
        page[27] = (byte) head.length;
        page[28] = (byte) audio.length;
        System.arraycopy(head, 0, page, 29, head.length);
        System.arraycopy(audio, 0, page, 29 + head.length, audio.length);
        // Ogg CRC-32 (polynomial 0x04C11DB7, not reflected) over the page with its CRC field zero.
        int crc = 0;
        for (byte b : page) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            page[22 + i] = (byte) (crc >>> (8 * i));
        }

        OggContainerExtractor extractor = new OggContainerExtractor();
        ExtractorInput input = new ExtractorInput(new ByteArrayInputStream(page)::read, 0, -1);
        assertTrue(extractor.advance(input));
        input = new ExtractorInput(new ByteArrayInputStream(page)::read, 0, -1);
        Track track = new Track();
        extractor.init(track);
        PositionHolder seekPosition = new PositionHolder();
        for (int i = 0; i < 10 && extractor.read(input, seekPosition) != -1; i++) {
        }

        assertTrue(extractor.reader instanceof OpusReader);
        assertEquals("audio/opus", track.format.sampleMimeType);
        assertEquals("audio/ogg", track.format.containerMimeType);
        assertEquals(2, track.format.channelCount);
        assertEquals(48000, track.format.sampleRate);
        assertArrayEquals(head, (byte[]) track.format.initializationData.get(0));
        assertEquals(1, track.samples.size());
        assertArrayEquals(audio, track.samples.get(0));
        assertEquals(0L, (long) track.timesUs.get(0));
    }

    @Test
    public void h264ReaderReadsFlvVideoTagsIntoFormatAndSample() throws Exception {
        // SPS: baseline profile, level 3.0, 4 x 3 macroblocks (64 x 48), POC type 2, one reference frame.
        byte[] sps = {0x67, 0x42, (byte) 0xC0, 0x1E, (byte) 0xDA, 0x11, (byte) 0xE4};
        byte[] pps = {0x68, (byte) 0xCE, 0x38, (byte) 0x80};
        // One IDR slice NAL unit.
        byte[] slice = {0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x33, (byte) 0xFF};
        // Key frame of codec 7, AVC packet type 0 (sequence header), composition time 0, then the
        // AVCDecoderConfigurationRecord: four-byte NAL lengths, one SPS, one PPS.
        byte[] header = new byte[5 + 6 + 2 + sps.length + 1 + 2 + pps.length];
        System.arraycopy(new byte[] {0x17, 0, 0, 0, 0, 1, 0x42, (byte) 0xC0, 0x1E, (byte) 0xFF, (byte) 0xE1, 0,
                (byte) sps.length}, 0, header, 0, 13);
        System.arraycopy(sps, 0, header, 13, sps.length);
        header[13 + sps.length] = 1;
        header[15 + sps.length] = (byte) pps.length;
        System.arraycopy(pps, 0, header, 16 + sps.length, pps.length);
        // Key frame, AVC packet type 1 (NAL units), composition time 40 ms, the slice with its length.
        byte[] nalus = new byte[5 + 4 + slice.length];
        System.arraycopy(new byte[] {0x17, 1, 0, 0, 40, 0, 0, 0, (byte) slice.length}, 0, nalus, 0, 9);
        System.arraycopy(slice, 0, nalus, 9, slice.length);

        Track track = new Track();
        H264Reader reader = new H264Reader(track);
        long timeUs = 0;
        int sampled = 0;
        for (byte[] tag : new byte[][] {header, nalus}) {
            // As the FLV extractor gives each video tag to its reader, the tag's time in microseconds.
            ByteArrayReader data = new ByteArrayReader(tag);
            if (reader.parseHeader(data) && reader.parsePayload(data, timeUs)) {
                sampled++;
            }
            timeUs += 33000;
        }

        assertEquals("video/avc", track.format.sampleMimeType);
        assertEquals("video/x-flv", track.format.containerMimeType);
        assertEquals(64, track.format.width);
        assertEquals(48, track.format.height);
        assertEquals(2, track.format.initializationData.size());
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0x67, 0x42, (byte) 0xC0, 0x1E, (byte) 0xDA, 0x11, (byte) 0xE4},
                (byte[]) track.format.initializationData.get(0));
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0x68, (byte) 0xCE, 0x38, (byte) 0x80},
                (byte[]) track.format.initializationData.get(1));
        assertEquals(1, sampled);
        assertEquals(1, track.samples.size());
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x33, (byte) 0xFF},
                track.samples.get(0));
        assertEquals(73000L, (long) track.timesUs.get(0));
    }
}
