package unnamed;

import androidx.media3.extractor.text.SubtitleParser;

/** MetaAtomExtractor's name for the MP4 extractor, SubtitleContainerExtractor. */
public final class SampleExtractor extends SubtitleContainerExtractor {
    public SampleExtractor(SubtitleParser.Factory subtitleParserFactory, int flags) {
        super(subtitleParserFactory, flags);
    }
}
