package unnamed;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.TsExtractor;

/**
 * Extracts an MPEG transport stream (media3's TsExtractor). Timestamps start from the clock's
 * first sample time; the payload reader flags are payloadReaderFlags.version.
 */
public final class TransportStreamExtractor extends LibraryExtractor {
    public TransportStreamExtractor(int mode, int extractorFlags, SubtitleParser.Factory subtitleParserFactory, SampleClock clock, DatabaseHelperCache payloadReaderFlags) {
        super(new TsExtractor(mode, extractorFlags, subtitleParserFactory,
                new TimestampAdjuster(clock.firstSampleTimestampUs),
                new DefaultTsPayloadReaderFactory(payloadReaderFlags.version),
                TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES));
    }
}
