package unnamed;

import androidx.media3.extractor.text.SubtitleParser;

/** The subtitle parser factory extractors get by default: none, so subtitle samples are output as they are. */
public final class ParserDefaults {
    public static final SubtitleParser.Factory PARSER_FACTORY = SubtitleParser.Factory.UNSUPPORTED;

    private ParserDefaults() {
    }
}
