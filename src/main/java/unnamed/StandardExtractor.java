package unnamed;

import androidx.media3.extractor.mp3.Mp3Extractor;

/** Extracts an MP3 stream (media3's Mp3Extractor). */
public final class StandardExtractor extends LibraryExtractor {
    public StandardExtractor() {
        super(new Mp3Extractor());
    }
}
