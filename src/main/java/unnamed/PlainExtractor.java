package unnamed;

import androidx.media3.extractor.ts.AdtsExtractor;

/** Extracts a raw AAC stream in ADTS frames (media3's AdtsExtractor). */
public final class PlainExtractor extends LibraryExtractor {
    public PlainExtractor() {
        super(new AdtsExtractor());
    }
}
