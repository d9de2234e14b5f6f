package unnamed;

import java.util.List;

/** A media resource found on a page, with what is known about it. */
public final class DetectedMedia {
    public final String url;
    public final MediaType type;
    public final String title;
    /** The page the media was found on (the page script's "page"). */
    public final String mimeType;
    /** The user agent the page was loaded with (the page script's "ua"). */
    public final String thumbnailUrl;
    public final Integer width;
    public final Integer height;
    /** Length in seconds, or null when unknown. */
    public final Double duration;
    /** The page's subtitle tracks (SubtitleTrack); empty when none. */
    public final List<?> sources;

    public DetectedMedia(String url, MediaType type, String title, String mimeType, String thumbnailUrl,
                         Integer width, Integer height, Double duration, List<?> sources) {
        this.url = url;
        this.type = type;
        this.title = title;
        this.mimeType = mimeType;
        this.thumbnailUrl = thumbnailUrl;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.sources = sources;
    }

    /**
     * A copy of media. Bit i of keep keeps field i of media (url, type, title, mimeType,
     * thumbnailUrl, width, height, duration, sources); a clear bit takes the given value instead.
     * The type is never given: when its bit is clear the copy is a DASH manifest, the only type an
     * entry is ever turned into.
     */
    public static DetectedMedia copyOf(DetectedMedia media, String title, String mimeType, String thumbnailUrl,
                                       Integer width, Integer height, Double duration, List<?> sources, int keep) {
        return new DetectedMedia(
                media.url,
                (keep & 2) != 0 ? media.type : MediaType.DASH,
                (keep & 4) != 0 ? media.title : title,
                (keep & 8) != 0 ? media.mimeType : mimeType,
                (keep & 16) != 0 ? media.thumbnailUrl : thumbnailUrl,
                (keep & 32) != 0 ? media.width : width,
                (keep & 64) != 0 ? media.height : height,
                (keep & 128) != 0 ? media.duration : duration,
                (keep & 256) != 0 ? media.sources : sources);
    }
}
