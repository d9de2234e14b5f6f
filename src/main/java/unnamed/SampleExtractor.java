package unnamed;

import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

/** Extracts the samples of an MP4 stream (media3's Mp4Extractor), subtitles parsed with the given factory. */
public final class SampleExtractor extends LibraryExtractor {
    public SampleExtractor(SubtitleParser.Factory subtitleParserFactory, int flags) {
        super(new Mp4Extractor(subtitleParserFactory, flags));
    }
}
