package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Where a media entry is loaded from (like media3's MediaItem.LocalConfiguration): its uri and MIME type, its DRM
 * settings, the stream keys to play, the side-loaded subtitles (SubtitleSource) and how long an image shows.
 */
public final class LocalSettings {
    public final Uri uri;
    public final String mimeType;
    public final Object drmConfiguration;
    public final List streamKeys;
    public final ImmutableList subtitleConfigurations;
    /** C.TIME_UNSET when the media is no image. */
    public final long imageDurationMs;

    public LocalSettings(Uri uri, String mimeType, Object drmConfiguration, List streamKeys,
            ImmutableList subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.subtitleConfigurations = subtitleConfigurations;
        this.imageDurationMs = imageDurationMs;
    }
}
