package unnamed;

import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

/** Extracts an MP4 file (media3's Mp4Extractor), subtitles parsed with the given factory. */
public class SubtitleContainerExtractor extends LibraryExtractor {
    public SubtitleContainerExtractor(SubtitleParser.Factory subtitleParserFactory, int flags) {
        super(new Mp4Extractor(subtitleParserFactory, flags));
    }
}
