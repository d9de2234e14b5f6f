package unnamed;

import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.common.util.MediaFormatUtil;

/** The format an extractor found for a track, as the muxer takes it. */
public final class MediaFormatInfo {
    public final Format format;
    public final String mimeType;

    public MediaFormatInfo(Format format) {
        this.format = format;
        this.mimeType = format.sampleMimeType;
    }

    public MediaFormat toMediaFormat() {
        return MediaFormatUtil.createMediaFormatFromFormat(format);
    }
}
