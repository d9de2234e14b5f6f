package unnamed;

/** MIME type helpers. */
public final class MimeUtils {
    private MimeUtils() {
    }

    /** The standard name for MIME types that have a common alternative spelling; others unchanged. */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String lower = mimeType.toLowerCase(java.util.Locale.US);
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
