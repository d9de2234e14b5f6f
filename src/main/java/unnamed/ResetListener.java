package unnamed;

import androidx.media3.extractor.text.SubtitleParser;

/** Makes the subtitle parser for a text track's format (like media3's SubtitleParser.Factory, over the app's Format). */
public interface ResetListener {

    /** Whether create can make a parser for this format. */
    boolean supportsFormat(Format format);

    /** A new parser for the samples of a track in this format. */
    SubtitleParser create(Format format);
}
