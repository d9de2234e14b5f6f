package unnamed;

import androidx.media3.extractor.text.SubtitleParser;

/** Subtitle parser factories for extractors; DEFAULT is the one they get by default (see ParserDefaults). */
public final class ParserFactories {
    public static final SubtitleParser.Factory DEFAULT = ParserDefaults.PARSER_FACTORY;

    private ParserFactories() {
    }
}
