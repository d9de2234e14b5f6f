package unnamed;

import java.util.Locale;

/** MIME type helpers: the top-level type checks and the normalizing of uncommon audio names. */
public final class MimeTypes {
    private MimeTypes() {
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(getTopLevelType(mimeType));
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(getTopLevelType(mimeType));
    }

    public static boolean isImage(String mimeType) {
        return "image".equals(getTopLevelType(mimeType));
    }

    /**
     * Track type of a MIME type as C.TRACK_TYPE_* gives it: 1 audio, 2 video, 3 text, 4 image,
     * 5 metadata and -1 unknown (also for null).
     */
    public static int getTrackType(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return -1;
        }
        if (isAudio(mimeType)) {
            return 1;
        }
        if (isVideo(mimeType)) {
            return 2;
        }
        if (isText(mimeType)) {
            return 3;
        }
        if (isImage(mimeType)) {
            return 4;
        }
        switch (mimeType) {
            case "application/id3":
            case "application/x-emsg":
            case "application/x-scte35":
            case "application/x-icy":
            case "application/vnd.dvb.ait":
            case "application/x-camera-motion":
                return 5;
            default:
                return -1;
        }
    }

    /** Text types and the subtitle and caption formats that have an application type. */
    public static boolean isText(String mimeType) {
        if ("text".equals(getTopLevelType(mimeType))) {
            return true;
        }
        switch (mimeType == null ? "" : mimeType) {
            case "application/cea-608":
            case "application/cea-708":
            case "application/x-mp4-cea-608":
            case "application/x-subrip":
            case "application/ttml+xml":
            case "application/x-quicktime-tx3g":
            case "application/x-mp4-vtt":
            case "application/x-rawcc":
            case "application/vobsub":
            case "application/pgs":
            case "application/dvbsubs":
            case "application/x-media3-cues":
                return true;
            default:
                return false;
        }
    }

    /** The part before the slash, e.g. "video" for "video/mp4"; null for null or a type without a slash. */
    public static String getTopLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int index = mimeType.indexOf('/');
        if (index == -1) {
            return null;
        }
        return mimeType.substring(0, index);
    }

    /** Lowercases the type and maps audio/x-flac, audio/mp3 and audio/x-wav to their standard names. */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String lower = mimeType.toLowerCase(Locale.ROOT);
        switch (lower) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return lower;
        }
    }
}
