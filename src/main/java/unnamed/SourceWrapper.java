package unnamed;

import android.util.Log;

import androidx.media3.extractor.text.CueEncoder;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

/**
 * Output of one text track that turns its subtitle samples into encoded cues before passing them on
 * (like media3's SubtitleTranscodingTrackOutput). Formats no parser supports go through unchanged.
 */
public final class SourceWrapper implements ParsingContext {
    /** The sample mime type of the transcoded cue samples. */
    public static final String CUES_MIME_TYPE = "application/x-media3-cues";

    private final ParsingContext delegate;
    private final ResetListener parserFactory;
    private final CueEncoder cueEncoder = new CueEncoder();
    private final ByteArrayReader outputReader = new ByteArrayReader();
    private SubtitleParser parser;
    private byte[] sampleBytes = new byte[0];
    private int sampleStart;
    private int sampleEnd;
    /** Set when the extractor ended its tracks and has other media tracks: parse errors are then logged and the sample dropped. */
    public boolean ended;
    /** As a tracked media playlist: its URIs by pathway id, its nodes by URI and the tracker that owns it. */
    public final Details details = new Details();
    public final java.util.HashMap nodes = new java.util.HashMap();
    public RequestTracker owner;

    public SourceWrapper(ParsingContext delegate, ResetListener parserFactory) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }

    @Override
    public void format(Format format) {
        if (format.sampleMimeType != null && parserFactory.supportsFormat(format)) {
            parser = parserFactory.create(format);
            FormatBuilder builder = format.buildUpon();
            builder.sampleMimeType = CUES_MIME_TYPE;
            delegate.format(new Format(builder));
        } else {
            parser = null;
            delegate.format(format);
        }
    }

    @Override
    public void sampleData(int length, ByteArrayReader data) {
        if (parser == null) {
            delegate.sampleData(length, data);
            return;
        }
        ensureCapacity(length);
        data.readBytes(sampleBytes, sampleEnd, length);
        sampleEnd += length;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        if (parser == null) {
            delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
            return;
        }
        if (cryptoData != null) {
            throw new IllegalArgumentException("Encrypted subtitles are not supported");
        }
        int start = sampleEnd - offset - size;
        try {
            parser.parse(sampleBytes, start, size, SubtitleParser.OutputOptions.allCues(),
                    cues -> outputSample(cues, timeUs, flags));
        } catch (RuntimeException e) {
            if (!ended) {
                throw e;
            }
            Log.w("SourceWrapper", "Parsing subtitles failed, the sample is dropped.", e);
        }
        sampleStart = start + size;
        if (sampleStart == sampleEnd) {
            sampleStart = 0;
            sampleEnd = 0;
        }
    }

    @Override
    public void setDuration(long durationUs) {
        delegate.setDuration(durationUs);
    }

    private void outputSample(CuesWithTiming cues, long sampleTimeUs, int flags) {
        byte[] encoded = cueEncoder.encode(cues.cues, cues.durationUs);
        outputReader.reset(encoded.length, encoded);
        delegate.sampleData(encoded.length, outputReader);
        // A cue time of C.TIME_UNSET means the cues start with the sample.
        long timeUs = cues.startTimeUs == Long.MIN_VALUE + 1 ? sampleTimeUs : sampleTimeUs + cues.startTimeUs;
        delegate.sampleMetadata(timeUs, flags | 1, encoded.length, 0, null);
    }

    /** Makes room for length more bytes after sampleEnd, moving the unread bytes to the front when needed. */
    private void ensureCapacity(int length) {
        if (sampleBytes.length - sampleEnd >= length) {
            return;
        }
        int unread = sampleEnd - sampleStart;
        int size = Math.max(unread * 2, unread + length);
        byte[] bytes = size <= sampleBytes.length ? sampleBytes : new byte[size];
        System.arraycopy(sampleBytes, sampleStart, bytes, 0, unread);
        sampleStart = 0;
        sampleEnd = unread;
        sampleBytes = bytes;
    }

    /**
     * Loads the node of uri again now: forced also when it is not the playlist playing, unless a
     * load is already scheduled.
     */
    public final void refresh(android.net.Uri uri, boolean force) {
        ContentNode node = (ContentNode) nodes.get(uri);
        if (node == null || node.scheduled) {
            return;
        }
        node.forceLoad |= force;
        node.load(uri);
    }

    /** The URIs of a playlist by pathway id. */
    public static final class Details {
        public final java.util.HashMap uris = new java.util.HashMap();
    }
}
