package unnamed;

/** MIME type helpers, as some callers name them; {@link MimeTypes} holds the logic. */
public final class MimeUtils {
    private MimeUtils() {
    }

    /** The standard name for MIME types that have a common alternative spelling; others unchanged. */
    public static String normalize(String mimeType) {
        return MimeTypes.normalize(mimeType);
    }
}
