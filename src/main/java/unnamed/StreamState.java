package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.TsExtractor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * One input of a remux (see MuxerInterleaver): the media3 extractor that reads the input's file
 * (MPEG-TS, fragmented MP4 or ADTS, found by sniffing), its tracks and the samples it has read
 * that wait to be written.
 */
public final class StreamState implements ExtractorOutput {
    public final MuxerInterleaver owner;
    public final androidx.media3.extractor.Extractor extractor;
    public final DefaultExtractorInput extractorInput;
    public final androidx.media3.extractor.PositionHolder positionHolder = new androidx.media3.extractor.PositionHolder();
    public final ArrayList tracks = new ArrayList();
    public final Queue queue = new Queue();
    public boolean tracksEnded;
    public boolean finished;
    /** The input's file; MuxerInterleaver.run closes it when the remux ends. */
    public final RandomAccessFile file;

    public StreamState(MuxerInterleaver owner, StreamInput input, SampleClock clock, long queueLimitUs) throws IOException {
        this.owner = owner;
        androidx.media3.extractor.Extractor[] candidates = {
                new TsExtractor(TsExtractor.MODE_SINGLE_PMT, 0, SubtitleParser.Factory.UNSUPPORTED, clock.adjuster,
                        new DefaultTsPayloadReaderFactory(0), TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES),
                new FragmentedMp4Extractor(SubtitleParser.Factory.UNSUPPORTED),
                new AdtsExtractor()};
        this.file = new RandomAccessFile(input.file, "r");
        androidx.media3.extractor.Extractor found = null;
        for (androidx.media3.extractor.Extractor candidate : candidates) {
            file.seek(0);
            boolean sniffed;
            try {
                sniffed = candidate.sniff(new DefaultExtractorInput(reader(), 0, input.length));
            } catch (IOException e) {
                sniffed = false;
            }
            if (sniffed) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            file.close();
            throw new ProcessingException("Unsupported format of " + input.file.getName());
        }
        file.seek(0);
        this.extractor = found;
        // Read as a stream of unknown length: with the length, TsExtractor would seek to the end for the duration.
        this.extractorInput = new DefaultExtractorInput(reader(), 0, C.LENGTH_UNSET);
        extractor.init(this);
    }

    private DataReader reader() {
        return (buffer, offset, length) -> {
            int n = file.read(buffer, offset, length);
            return n < 0 ? C.RESULT_END_OF_INPUT : n;
        };
    }

    @Override
    public TrackOutput track(int id, int type) {
        // Only video and audio go into the file; a track type is kept once.
        if (type != C.TRACK_TYPE_VIDEO && type != C.TRACK_TYPE_AUDIO) {
            return new DiscardingTrackOutput();
        }
        for (Object track : tracks) {
            if (((TrackRef) track).id == type) {
                return (Track) track;
            }
        }
        Track track = new Track(type);
        tracks.add(track);
        return track;
    }

    @Override
    public void endTracks() {
        tracksEnded = true;
        startMuxer();
    }

    @Override
    public void seekMap(SeekMap seekMap) {
    }

    private void startMuxer() {
        // An extractor may end its tracks already in init (ADTS does), before the owner lists its
        // streams; the owner, seeing none yet, would start the muxer with no track.
        if (!owner.streams.contains(this)) {
            return;
        }
        try {
            owner.maybeStartMuxer();
        } catch (ProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Samples in read order; size is their count. */
    public static final class Queue {
        private final ArrayDeque<QueuedSample> samples = new ArrayDeque<>();
        public int size;

        public boolean isEmpty() {
            return size == 0;
        }

        public QueuedSample first() {
            return samples.getFirst();
        }

        public QueuedSample removeFirst() {
            size--;
            return samples.removeFirst();
        }

        void add(QueuedSample sample) {
            samples.addLast(sample);
            size++;
        }
    }

    /** One track of the input: id is its track type; the bytes of its samples gather until their metadata comes. */
    final class Track extends TrackRef implements TrackOutput {
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private final byte[] chunk = new byte[16384];

        Track(int type) {
            this.id = type;
        }

        @Override
        public void format(Format format) {
            owner.formats.put(id, new MediaFormatInfo(format));
            startMuxer();
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
            int n = input.read(chunk, 0, Math.min(length, chunk.length));
            if (n == C.RESULT_END_OF_INPUT) {
                if (allowEndOfInput) {
                    return C.RESULT_END_OF_INPUT;
                }
                throw new java.io.EOFException();
            }
            pending.write(chunk, 0, n);
            return n;
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            byte[] bytes = new byte[length];
            data.readBytes(bytes, 0, length);
            pending.write(bytes, 0, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            // The sample is the size bytes that end offset bytes before the newest data.
            byte[] all = pending.toByteArray();
            int end = all.length - offset;
            int start = end - size;
            byte[] sample = new byte[size];
            System.arraycopy(all, start, sample, 0, size);
            pending.reset();
            pending.write(all, end, offset);
            queue.add(new QueuedSample(id, ByteBuffer.wrap(sample), new SampleInfo(timeUs, size, flags)));
        }
    }
}
